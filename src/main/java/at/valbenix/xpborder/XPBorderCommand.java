/*
 * Handles /xpborder, whose subcommands edit the plugin config shared with the listener. Help lists
 * usage, while expandrange and expandmessage store values. The xp subcommand overwrites the record
 * level, then resizes the border and broadcasts at once, repeating the listener's level-up path.
 * The argument count picks the branch first, then the first argument is matched
 * case-insensitively. Every path returns true, so the server never prints the command's usage
 * text.
 */
package at.valbenix.xpborder;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class XPBorderCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // A single argument other than help gets no reply.
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("help")) {
                sender.sendMessage("§8----------XPBorder----------");
                sender.sendMessage("§e/xpborder expandrange <size> §cSets the Size");
                sender.sendMessage("§e/xpborder expandmessage <message> §cSets the Expand-message. null will disable it!");
                sender.sendMessage("§e/xpborder xp <count> §cSets the last XP expand count!");
                sender.sendMessage("§8----------------------------");
            }

        } else if (args.length == 2) {
            if (args[0].equalsIgnoreCase("expandrange")) {
                try {
                    // Non-integer input jumps to the catch below, leaving the config unchanged.
                    int set = Integer.parseInt(args[1]);
                    Main.instance.getConfig().set("WorldborderExpandRange", set);
                    Main.instance.saveConfig();
                    sender.sendMessage(Main.prefix + "The World-borderExpandRange is now §e" + set + "§a.");
                } catch (NumberFormatException nfe) {
                    sender.sendMessage(Main.prefix + "Invalid number-format.");
                }
            } else if (args[0].equalsIgnoreCase("expandmessage")) {
                // This match is exact and case-sensitive; the stored text "null" is what the
                // listener and the xp branch check to skip broadcasting.
                if (args[1].equals("null")) {
                    Main.instance.getConfig().set("BorderExtendMessage", "null");
                    sender.sendMessage(Main.prefix + "The World-borderExpandMessage is now disabled.");
                } else {
                    // Only args[1] is stored, so a message containing spaces arrives as more
                    // arguments and falls through to the argument-count error instead.
                    Main.instance.getConfig().set("BorderExtendMessage", args[1]);
                    sender.sendMessage(Main.prefix + "The World-borderExpandMessage is now §e'" + args[1] + "'§a.");
                }
                Main.instance.saveConfig();
            } else if (args[0].equalsIgnoreCase("xp")) {
                try {
                    int set = Integer.parseInt(args[1]);
                    // This can set the record lower than players' levels; the next experience
                    // change of any player above it raises the record and the border again.
                    Main.instance.getConfig().set("XP", set);
                    Main.instance.saveConfig();
                    sender.sendMessage(Main.prefix + "The XP is now §e" + set + ".");

                    //WorldExpand
                    int size = Main.instance.getConfig().getInt("WorldborderExpandRange");
                    World w = Bukkit.getWorlds().get(0);
                    // For example, range 8 and xp 3 give a side length of 8*3+1 = 25 blocks.
                    w.getWorldBorder().setSize(size * set + 1);

                    // Same disable check as the listener: the stored text "null" suppresses the
                    // broadcast.
                    if (!(Main.instance.getConfig().get("BorderExtendMessage").equals("null"))) {
                        String message = Main.instance.getConfig().getString("BorderExtendMessage");
                        message = message.replace("&", "§");
                        Main.instance.getServer().broadcastMessage(Main.prefix + message);
                    }
                } catch (NumberFormatException nfe) {
                    sender.sendMessage(Main.prefix + "Invalid number-format.");
                }
            } else {
                sender.sendMessage(Main.prefix + "Invalid argument!");
                sender.sendMessage(Main.prefix + "Type /xpborder help to see the help menu");
            }


        } else {
            // Zero arguments, or three or more, land here.
            sender.sendMessage(Main.prefix + "Invalid number of arguments!");
            sender.sendMessage(Main.prefix + "Type /xpborder help to see the help menu");
        }

        return true;
    }

}
