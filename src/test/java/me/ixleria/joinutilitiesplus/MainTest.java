/*
 * Drives the built plugin end to end: each test starts a Server on a temporary folder, loads the
 * plugin from target/classes, sends it console lines such as join, chat, click, ping and tick, and
 * compares what is printed. start must come first, since run uses the server it makes. Between
 * steps the tests edit the plugin's files on disk and apply them with jup reload.
 */
package me.ixleria.joinutilitiesplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

    /**
     * A new empty folder per test; two starts in one test share it.
     */
    @TempDir
    File root;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    private String start(String... present) throws Exception {
        // Main.economy is static and outlives a Server, so a start without Vault after one with
        // Vault would otherwise still fill %money%.
        Main.economy = null; // as in a new JVM
        server = new Server(root, present);
        server.out = new PrintStream(output, true, "UTF-8");
        // Needs plugin.yml and the classes already built into target/classes.
        server.load(new File("target/classes"));
        return run();
    }

    /**
     * Returns only what was printed since the last start or run, then clears it for the next
     * assertion.
     */
    private String run(String... lines) throws Exception {
        for (String line : lines) {
            server.run(line);
        }
        String printed = output.toString("UTF-8");
        output.reset();
        return printed;
    }

    private Path file(String name) {
        return new File(root, "plugins/JoinUtilitiesPlus/" + name).toPath();
    }

    /**
     * If from is absent the file is rewritten unchanged, and the failure shows only at a later
     * assertion.
     */
    private void edit(String name, String from, String to) throws Exception {
        Files.write(file(name), new String(Files.readAllBytes(file(name)), "UTF-8").replace(from, to).getBytes("UTF-8"));
    }

    @Test
    void enableSavesTheFilesWithoutOverwritingAndLooksForVaultEconomyAndPermissionsEx() throws Exception {
        Files.createDirectories(file(""));
        // Must survive enabling unchanged; checked below.
        Files.write(file("commands.yml"), "commands: {}".getBytes());
        assertEquals("§eJUP: §aVault has been found!\n§eJUP: §aEconomy has been found!\n§eJUP: §aPermissionsEx has been found!\n",
                start("Vault", "PermissionsEx"));
        for (String name : new String[] {"config", "scoreboards", "tablists", "inventories"}) {
            assertTrue(Files.isRegularFile(file(name + ".yml")));
        }
        assertEquals("commands: {}", new String(Files.readAllBytes(file("commands.yml"))));
        assertEquals("§eJUP: §cI couldn't find Vault!\n§eJUP: §cI couldn't find Economy!\n§eJUP: §cI couldn't find PermissionsEx!\n", start());
        // The new Server forgets Bob, so the second join is the returning one; with no economy
        // %money% stays as written.
        assertTrue(run("join Bob", "quit Bob", "join Bob").contains("[Bob] §aWelcome back, Bob! You have %money% coins."));
    }

    @Test
    void joinGreetsNewAndReturningPlayersAndQuitIsBroadcast() throws Exception {
        start("Vault");
        assertEquals("[Alice] §aWelcome to the server, Alice!\n[Alice] title: §aWelcome! / §7Enjoy your stay, Alice (20, 60, 20)\n"
                + "[all] §8[§a+§8] §7Alice\n", run("join Alice"));
        assertEquals("[all] §8[§c-§8] §7Alice\n", run("quit Alice"));
        // 250 becomes the Double 250.0; Alice alone is online, hence 1 players.
        assertEquals("[Alice] §aWelcome back, Alice! You have 250.0 coins.\n[Alice] title: §aWelcome back / §71 players online (20, 60, 20)\n"
                + "[all] §8[§a+§8] §7Alice\n", run("money Alice 250", "join Alice"));
        // Flips the Enabled flag just before the NewPlayer key; after reload Bob gets only the
        // broadcast.
        edit("config.yml", "Enabled: true\n  NewPlayer", "Enabled: false\n  NewPlayer");
        run("jup reload");
        assertEquals("[all] §8[§a+§8] §7Bob\n", run("join Bob"));
    }

    @Test
    void configuredCommandsCheckThePermissionThenSendLinesTitleTeleportAndMenu() throws Exception {
        start();
        run("join Alice");
        assertEquals("[Alice] §6Rules, Alice:\n[Alice] §7Be kind and do not grief.\n[Alice] title: §6Rules / §7Read them in chat (20, 60, 20)\n",
                run("chat Alice /RULES"));
        assertEquals("[Alice] teleported to world 0.5 64.0 0.5 0.0 0.0\n", run("chat Alice /spawn"));
        assertEquals("[Alice] §cYou don't have permissions to run this command\n", run("chat Alice /vip"));
        assertEquals("[Alice] §bWelcome to the VIP lounge, Alice.\n", run("perm Alice jup.vip", "chat Alice /vip"));
        assertEquals("[Alice] opened 'Server Menu' (27 slots)\n  slot 11: 1 x COMPASS:0 '§aSpawn' [§7Teleports you to spawn]\n"
                + "  slot 15: 1 x WOOL:14 '§cClose'\n", run("chat Alice /menu"));
        // An extra word after a configured command matches nothing.
        assertTrue(run("chat Alice /rules now").contains("Unknown command"));
    }

    @Test
    void menuClickRunsTheItemsCommandThroughChatClosesAndNeverGivesTheItem() throws Exception {
        start();
        run("join Alice", "chat Alice /menu");
        // Slot 11 holds the compass, whose command teleports; no took line follows, so the click
        // was cancelled.
        assertEquals("[Alice] teleported to world 0.5 64.0 0.5 0.0 0.0\n[Alice] closed the inventory\n", run("click Alice 11"));
        run("chat Alice /menu");
        // Slot 0 is inside the 27-slot menu yet prints nothing: the click was cancelled, and the
        // menu stays open for slot 38, since otherwise the next click would print that Alice has
        // no inventory open.
        assertEquals("", run("click Alice 0"));
        assertEquals("", run("click Alice 38"));
    }

    private String ping(String motd) throws Exception {
        // Replaces the whole config.yml, so every other setting is gone for the rest of the test.
        Files.write(file("config.yml"), ("MOTD: {" + motd + "}").getBytes());
        return run("jup reload", "ping").split("MOTD:\n")[1];
    }

    @Test
    void motdIsReplacedAndCenteredByItsVisibleWidth() throws Exception {
        start();
        assertEquals("A Minecraft Server\n", ping("Enabled: false"));
        assertEquals("§aUp\nDown\n", ping("Enabled: true, Line1: '&aUp', Line2: Down"));
        String[] coloured = ping("Enabled: true, Centered: true, Line1: '&aHello World', Line2: Hello World").split("\n");
        // Both lines begin at index 24: the colour code on the first adds no width.
        assertEquals(24, coloured[0].indexOf('§'));
        assertEquals(24, coloured[1].indexOf('H'));
        // Bold is wider, so the padding shrinks to 22.
        assertEquals(22, ping("Enabled: true, Centered: true, Line1: '&lHello World', Line2: x").indexOf('§'));
    }

    @Test
    void jupIsRefusedWithoutPermissionAndReloadsEveryFile() throws Exception {
        start();
        run("join Bob");
        assertEquals("[Bob] §cYou don't have permissions to run this command\n", run("chat Bob /jup reload"));
        assertEquals("[Bob] §cUsage: /jup reload\n", run("perm Bob jup.command", "chat Bob /jup"));
        assertEquals("[Bob] §cUnknown sub-command\n", run("chat Bob /joinutilitiesplus save"));
        edit("commands.yml", "command: /rules", "command: /laws");
        edit("config.yml", "[&a+&8]", "[&a++&8]");
        // Upper-case RELOAD works, and both edited files take effect.
        assertEquals("[Bob] §e§lJoinUtilitiesPlus §7has been reloaded.\n", run("chat Bob /jup RELOAD"));
        assertTrue(run("chat Bob /laws").contains("[Bob] §6Rules, Bob:"));
        assertTrue(run("join Carl").contains("§8[§a++§8] §7Carl"));
    }

    @Test
    void sidebarAndTabListRefreshForEveryOnlinePlayer() throws Exception {
        start("Vault");
        run("money Alice 5", "join Alice", "join Bob");
        // Twenty ticks cover the once-a-second refresh; Online counts both players.
        assertTrue(run("tick 20").startsWith("[Alice] sidebar: §e§lMy Server | §7Player: §fAlice | §7Online: §f2 | §7Money: §f5.0\n"
                + "[Alice] tab list: §e§lMy Server / §72 players online\n[Bob] sidebar: "));
    }
}
