/* Stand-in for a Minecraft server with the Bukkit API: loads one plugin, runs README.md's console lines. */
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public PrintStream out = System.out;
    private final File root;
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World("world");
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> played = new HashSet<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final Map<String, Double> balances = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print(message);
        }

        public boolean hasPermission(String node) {
            return true;
        }
    };

    // The stand-in plugins named are present; Vault with an in-memory economy.
    public Server(File root, String... present) {
        this.root = root;
        Bukkit.server = this;
        for (String name : present) {
            pluginManager.addPlugin(name, new JavaPlugin());
            if (name.equals("Vault")) {
                servicesManager.register(Economy.class, player -> balances.getOrDefault(player.getName(), 0.0));
            }
        }
    }

    // Arguments: the plugin jar, then the stand-in plugins present.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), Arrays.copyOfRange(args, 1, args.length));
        server.out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        server.load(new File(args[0]));
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            try {
                server.run(in.nextLine());
            } catch (RuntimeException e) {
                server.print("Error: " + e);
            }
        }
    }

    // Loads the plugin through its plugin.yml and enables it.
    @SuppressWarnings("unchecked")
    public void load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(this, new File(root, "plugins/" + name), loader);
        pluginManager.addPlugin(name, plugin);
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        // Labels and aliases keep their case, and no plugin-prefixed form is added; Bukkit
        // lowercases both and adds the prefix. Lookup lowercases, so a capitalised label here is
        // never found.
        for (String label : declared.keySet()) {
            Command command = new Command(label);
            commands.put(label, command);
            for (Object alias : (List<?>) declared.get(label).getOrDefault("aliases", Collections.emptyList())) {
                commands.put((String) alias, command);
            }
        }
        // Only onEnable runs; Bukkit calls onLoad first.
        plugin.onEnable();
    }

    public void run(String line) {
        String[] words = line.trim().split(" ", 3);
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                // Played-before lasts only for this Server; Bukkit keeps it in the world's player
                // data across restarts.
                player = new Player(this, words[1], !played.add(words[1]));
                players.put(words[1], player);
                PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + words[1] + " joined the game");
                pluginManager.callEvent(join);
                // A join message set to null prints as null here, while Bukkit then broadcasts
                // nothing; likewise for quit.
                print("[all] " + join.getJoinMessage());
                break;
            case "quit":
                PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + words[1] + " left the game");
                pluginManager.callEvent(quit);
                players.remove(words[1]);
                print("[all] " + quit.getQuitMessage());
                break;
            case "chat":
                player.chat(words[2]);
                break;
            case "click":
                Inventory open = player.getOpenInventory();
                if (open == null) {
                    print(words[1] + " has no inventory open");
                    break;
                }
                InventoryClickEvent click = new InventoryClickEvent(player, Integer.parseInt(words[2]));
                pluginManager.callEvent(click);
                // An uncancelled click in the open inventory takes its item.
                if (!click.isCancelled() && click.getRawSlot() < open.getSize()) {
                    print("[" + words[1] + "] took " + open.getItem(click.getSlot()));
                    open.setItem(click.getSlot(), null);
                }
                break;
            case "perm":
                permissions.computeIfAbsent(words[1], name -> new HashSet<>()).add(words[2]);
                break;
            case "money":
                balances.put(words[1], Double.valueOf(words[2]));
                break;
            case "ping":
                ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
                pluginManager.callEvent(ping);
                print("MOTD:\n" + ping.getMotd());
                break;
            case "tick":
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    scheduler.tick();
                }
                players.values().forEach(Player::showLists);
                break;
            default:
                dispatch(console, line.trim());
        }
    }

    // A leading slash makes a command, unless a listener cancels it.
    public void chat(Player player, String message) {
        // Plain chat fires no chat event here, unlike Bukkit.
        if (!message.startsWith("/")) {
            print("[all] <" + player.getName() + "> " + message);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            dispatch(player, message.substring(1));
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void print(String text) {
        out.println(text);
    }

    public boolean hasPermission(String player, String node) {
        return permissions.getOrDefault(player, Collections.emptySet()).contains(node);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    /**
     * A live, modifiable view; Bukkit's online players collection is unmodifiable.
     */
    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }
}
