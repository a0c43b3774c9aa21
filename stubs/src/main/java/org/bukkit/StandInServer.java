// Stand-in for the Paper server, not the real one: a console host that loads the plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads lines: "join NAME WORLD X Y Z [PERMISSION...]", "NAME /LABEL [ARGS...]" (NAME may be
 * "console") and "NAME TEXT..." (chat). Every message that someone receives is printed as
 * "[NAME] text".
 */
public class StandInServer {
    private final PrintStream out;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final Console console = new Console("console");

    /** Loads the plug-in named by plugin.yml, with its data folder under pluginsFolder, and enables it. */
    public StandInServer(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands"))
            .forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        // The real server also calls onLoad before enabling; here only init and onEnable run.
        plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            server.handle(line);
        }
    }

    public void handle(String line) throws ReflectiveOperationException {
        if (line.isBlank()) return;
        String[] words = line.trim().split(" +");
        if (words[0].equals("join")) {
            World world = worlds.computeIfAbsent(words[2], name -> new World());
            Location location = new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
            players.put(words[1], new OnlinePlayer(words[1], location, new HashSet<>(Arrays.asList(words).subList(6, words.length))));
            return;
        }
        CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
        if (sender == null) {
            out.println("Unknown player: " + words[0]);
        } else if (words.length > 1 && words[1].startsWith("/")) {
            String label = words[1].substring(1);
            PluginCommand command = commands.get(label);
            if (command == null) {
                out.println("Unknown command: /" + label);
            } else {
                command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
            }
        } else if (sender instanceof Player player) {
            chat(player, String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
        } else {
            out.println("The console only runs commands.");
        }
    }

    /** The server's chat: both chat events, then the final format to the remaining recipients and the console. */
    private void chat(Player player, String text) throws ReflectiveOperationException {
        // Unlike the real server, both events fire on the calling thread, the second is a fresh
        // event whose changes are dropped, and nothing can cancel delivery.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text, new LinkedHashSet<>(players.values()));
        pluginManager.callEvent(event);
        pluginManager.callEvent(new PlayerChatEvent(player, text));
        // The real server formats with the display name and the event's message rather than
        // getName and the raw text.
        String message = String.format(event.getFormat(), player.getName(), text);
        event.getRecipients().forEach(recipient -> recipient.sendMessage(message));
        console.sendMessage(message);
    }

    class Console implements CommandSender {
        private final String name;

        Console(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    }

    class OnlinePlayer extends Console implements Player {
        private final Location location;
        private final Set<String> permissions;

        OnlinePlayer(String name, Location location, Set<String> permissions) {
            super(name);
            this.location = location;
            this.permissions = permissions;
        }

        public World getWorld() {
            return location.getWorld();
        }

        public Location getLocation() {
            return location;
        }

        public boolean hasPermission(String permission) {
            return permissions.contains(permission);
        }
    }
}
