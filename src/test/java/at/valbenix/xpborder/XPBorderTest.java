package at.valbenix.xpborder;

import org.bukkit.Bukkit;
import org.junit.Test;

import java.io.*;
import java.nio.file.*;

import static org.junit.Assert.assertTrue;

public class XPBorderTest {
    static final Path CONFIG = Paths.get("target/plugins/XPBorder/config.yml");

    static void assertConsole(String printed, String... lines) throws Exception {
        Files.deleteIfExists(CONFIG);
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(bytes));
        Bukkit.main(new String[] {"target/plugins"});
        System.setOut(out);
        assertTrue(bytes.toString().matches("(?s)XPBorder loaded\n" + printed + "XPBorder unloaded\n"));
    }

    @Test
    public void startCopiesTheDefaultConfigAndStopUnloads() throws Exception {
        assertConsole("", "stop", "xpborder help");
        assertTrue(Files.exists(CONFIG));
    }

    @Test
    public void helpPrintsFiveLines() throws Exception {
        assertConsole("(§[^\n]*\n){5}", "xpborder help");
    }

    @Test
    public void expandRangeIsUsedByTheNextBorder() throws Exception {
        assertConsole(".*§e10.*format.*size: 21.0\n.*", "xpborder expandrange 10", "xpborder expandrange ten", "xpborder xp 2");
    }

    @Test
    public void expandMessageIsBroadcastUntilDisabled() throws Exception {
        assertConsole(".*size: 2.0\n.*a§bHi\n.*disabled.*size: 3.0\n", "xpborder expandmessage &bHi", "xpborder xp 1", "xpborder expandmessage null", "xpborder xp 2");
    }

    @Test
    public void xpIsSavedAndSetsTheBorder() throws Exception {
        assertConsole(".*§e3.*size: 4.0\n.*a§aThe Border is now bigger!\n.*format.\n", "xpborder xp 3", "xpborder xp three");
        assertTrue(Files.readString(CONFIG).contains("XP: 3,"));
    }

    @Test
    public void wrongUseGivesTheHint() throws Exception {
        assertConsole(".*argument!\n.*menu\n(.*number of arguments!\n.*menu\n){2}", "xpborder foo bar", "xpborder", "xpborder a b c");
    }

    @Test
    public void aHigherLevelGrowsTheBorderOnce() throws Exception {
        assertConsole(".*§e10§a.\nWorld border size: 11.0\n[^\n]*bigger!\n", "xpborder expandrange 10", "exp Steve 10", "exp Steve 1", "exp Steve 1");
        assertTrue(Files.readString(CONFIG).contains("XP: 1,"));
    }
}
