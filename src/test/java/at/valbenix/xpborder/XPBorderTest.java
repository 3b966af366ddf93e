/*
 * Runs the stub server's main with scripted console input and captures everything it prints to
 * standard output. Each test then checks that the output between the load and unload lines matches
 * a regex, and that the saved config file contains a given string.
 */
package at.valbenix.xpborder;

import org.bukkit.Bukkit;
import org.junit.Test;

import java.io.*;
import java.nio.file.*;

import static org.junit.Assert.assertTrue;

public class XPBorderTest {
    static final Path CONFIG = Paths.get("target/plugins/XPBorder/config.yml");

    static void assertConsole(String printed, String saved, String... lines) throws Exception {
        // Deleting the config means every run starts with no saved file from an earlier test.
        Files.deleteIfExists(CONFIG);
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The lines are joined with newlines and fed to the server's Scanner. A "stop" line ends
        // the loop, so any lines after it never run.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(bytes));
        Bukkit.main(new String[] {"target/plugins"});
        System.setOut(out);
        // (?s) lets . match newlines, and matches() must cover the whole output, so nothing may
        // appear before or after the expected part.
        assertTrue(bytes.toString().matches("(?s)XPBorder loaded\n" + printed + "XPBorder unloaded\n"));
        // contains("") is always true, so tests that pass "" check only the console output.
        assertTrue(Files.readString(CONFIG).contains(saved));
    }

    @Test
    public void startCopiesTheDefaultConfigAndStopUnloads() throws Exception {
        // "stop" comes first, so help never runs and nothing is printed between the load and
        // unload lines.
        assertConsole("", "", "stop", "xpborder help");
    }

    @Test
    public void helpPrintsFiveLines() throws Exception {
        assertConsole("(§[^\n]*\n){5}", "", "xpborder help");
    }

    @Test
    public void expandRangeIsSavedAndUsedByTheNextBorder() throws Exception {
        assertConsole(".*§e10.*format.*size: 21.0\n.*§e5.*", "Range: 5,",
                "xpborder expandrange 10", "xpborder expandrange ten", "xpborder xp 2", "xpborder expandrange 5");
    }

    @Test
    public void expandMessageIsSavedAndBroadcastUntilDisabled() throws Exception {
        assertConsole(".*size: 2.0\n.*a§bHi\n.*disabled.*size: 3.0\n.*", "&bHi", "xpborder expandmessage &bHi",
                "xpborder xp 1", "xpborder expandmessage null", "xpborder xp 2", "xpborder expandmessage &bHi");
    }

    @Test
    public void xpIsSavedAndSetsTheBorder() throws Exception {
        assertConsole(".*§e3.*size: 4.0\n.*a§aThe Border.*format.\n", "XP: 3,", "xpborder xp 3", "xpborder xp three");
    }

    @Test
    public void wrongUseGivesTheHint() throws Exception {
        assertConsole(".*argument!\n.*menu\n.*arguments!\n.*menu\n", "", "xpborder foo bar", "xpborder");
    }

    @Test
    public void aHigherLevelGrowsTheBorderOnce() throws Exception {
        // The event fires before the points are added. Adding 10 points at level 0 reaches 2*0+7,
        // leaving level 1 with 3 points. The next two events both see level 1, and the test
        // expects only one growth.
        assertConsole(".*§e10§a.\nWorld border size: 11.0\n[^\n]*bigger!\n", "XP: 1,",
                "xpborder expandrange 10", "exp Steve 10", "exp Steve 1", "exp Steve 1");
    }
}
