package ru.dalritix.rpme;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.StandInServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the plug-in in the stand-in server with the default config.yml.
class PluginTest {
    /**
     * Printed by onEnable in the server constructor, so always first.
     */
    static final String LOADED = "[console] §aRPMe enabled.";
    // Bob is 5 blocks from Alice; Carol 25, beyond the command and whisper radii, within the local one.
    static final String[] PLAYERS = {"join Alice world 0 64 0 rpme.me rpme.do rpme.try rpme.globalme rpme.shout rpme.whisp",
        "join Bob world 3 64 4", "join Carol world 25 64 0", "join Dave nether 0 64 0"};

    /**
     * Shared by the runs within one test, which the config test needs.
     */
    @TempDir
    Path plugins;

    /** Starts the server as its main does, lets the players join, then gives it the lines; returns what it printed. */
    List<String> run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer server = new StandInServer(plugins.toFile(), new PrintStream(out, true, UTF_8));
        for (String line : PLAYERS) server.handle(line);
        for (String line : lines) server.handle(line);
        // Splitting on line breaks means a message holding a newline yields two entries, the
        // second without a [NAME] prefix.
        return out.toString(UTF_8).lines().toList();
    }

    @Test
    void startUpGreetsTheConsoleAndWritesTheConfig() throws Exception {
        assertEquals(List.of(LOADED), run());
        assertTrue(Files.exists(plugins.resolve("RPMe/config.yml")));
    }

    @Test
    void meReachesOnlyPlayersNearbyInTheSameWorld() throws Exception {
        // Carol at 25 blocks and Dave in the nether are left out; the console gets nothing.
        assertEquals(List.of(LOADED, "[Alice] §e* Alice opens the door", "[Bob] §e* Alice opens the door"),
            run("Alice /me opens the door"));
    }

    @Test
    void doReachesOnlyPlayersNearbyInTheSameWorld() throws Exception {
        assertEquals(List.of(LOADED, "[Alice] §e* [Alice] the door creaks", "[Bob] §e* [Alice] the door creaks"),
            run("Alice /do the door creaks"));
    }

    @Test
    void tryShowsOneOfTheTwoOutcomesNearby() throws Exception {
        List<String> printed = run("Alice /try pick the lock");
        // The outcome is random, so it is read from Alice's line and Bob's must then match it.
        String outcome = printed.get(1).endsWith(": §asuccessfully") ? "§asuccessfully" : "§cunsuccessfully";
        assertEquals(List.of(LOADED, "[Alice] §e* Alice tries to pick the lock: " + outcome,
            "[Bob] §e* Alice tries to pick the lock: " + outcome), printed);
    }

    @Test
    void globalMeReachesEveryWorld() throws Exception {
        assertEquals(List.of(LOADED, "[Alice] §6* Alice waves hi", "[Bob] §6* Alice waves hi", "[Carol] §6* Alice waves hi",
            "[Dave] §6* Alice waves hi"), run("Alice /globalme waves hi"));
    }

    @Test
    void localChatReachesOnlyTheLocalRadius() throws Exception {
        // Erin at x 40 is outside the local radius.
        assertEquals(List.of(LOADED, "[Alice] Alice: hi 50", "[Bob] Alice: hi 50", "[Carol] Alice: hi 50", "[console] Alice: hi 50"),
            run("join Erin world 40 64 0", "Alice hi 50%"));
    }

    @Test
    void shoutReachesEveryoneWithoutThePrefix() throws Exception {
        // The console line is the host's final format over the unstripped input.
        assertEquals(List.of(LOADED, "[Alice] §cAlice shouts: help", "[Bob] §cAlice shouts: help", "[Carol] §cAlice shouts: help",
            "[Dave] §cAlice shouts: help", "[console] §cAlice shouts: !help"), run("Alice !help"));
    }

    @Test
    void whisperReachesOnlyTheWhisperRadius() throws Exception {
        // Carol at 25 is past the whisper radius.
        assertEquals(List.of(LOADED, "[Alice] §7Alice whispers: psst", "[Bob] §7Alice whispers: psst", "[console] <Alice> @psst"),
            run("Alice @psst"));
    }

    @Test
    void errorAnswersReachOnlyTheSender() throws Exception {
        // '/try jump' gets a two-line error and then the usage; Bob, lacking rpme.shout, has his
        // text sent as plain chat.
        assertEquals(List.of(LOADED, "[console] §cOnly a player can use this command.", "[Bob] §cYou may not use /do.",
            "[Alice] §cToo few words.", "Example: /try open the door", "[Alice] /try <action>",
            "[Bob] §cYou may not shout.", "[console] <Bob> !hey"),
            run("console /globalme waves hello", "Bob /do the door creaks", "Alice /try jump", "Bob !hey"));
    }

    @Test
    void anEditedConfigIsUsedOnTheNextStart() throws Exception {
        run();
        Path config = plugins.resolve("RPMe/config.yml");
        // If either default string is absent, replace changes nothing and the expected lines fail.
        Files.writeString(config, Files.readString(config).replace("disable-chat: true", "disable-chat: false")
            .replace("&e* %s %s", "%s does: %s"));
        // Plain chat now uses the default format and reaches Dave in the other world.
        assertEquals(List.of(LOADED, "[Alice] Alice does: opens it", "[Bob] Alice does: opens it", "[Alice] <Alice> hi",
            "[Bob] <Alice> hi", "[Carol] <Alice> hi", "[Dave] <Alice> hi", "[console] <Alice> hi"),
            run("Alice /me opens it", "Alice hi"));
    }

    @Test
    void localizationTranslatesNewlinesAndColoursAndFallsBackToThePath() {
        Localization localization = new Localization(new FileConfiguration(
            new ByteArrayInputStream("text: \"&Cone%ntwo %s &z\"".getBytes(UTF_8))));
        // '&C' becomes '§C', '%n' a newline and '%s' the argument, while '&z' stays since z is no
        // colour code.
        assertEquals("§Cone\ntwo x &z", localization.getMessage("text", "x"));
        // A missing key yields the key itself.
        assertEquals("no.such.key", localization.getMessage("no.such.key"));
    }
}
