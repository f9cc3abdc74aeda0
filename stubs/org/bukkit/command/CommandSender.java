// Stand-in for the Bukkit API: whoever sends a command; the server prints what it is sent.
package org.bukkit.command;

public class CommandSender {
    private final String name;
    private boolean op;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /** An op, as the console is, has every permission. */
    public boolean hasPermission(String permission) { return op; }

    public void setOp(boolean value) { op = value; }
}
