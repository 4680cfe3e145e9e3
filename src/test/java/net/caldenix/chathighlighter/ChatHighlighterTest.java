/*
 * Each test empties the plugin's data folder, then drives the console stub by swapping System.in
 * and System.out, and checks both what was printed and the YAML files left on disk. State carries
 * over between runs inside one test only through those files and the plugin's static instance. So
 * the order of runs matters: a later run sees what the earlier one saved when it was disabled.
 */
package net.caldenix.chathighlighter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.caldenix.chathighlighter.config.ConfigMain;
import net.caldenix.chathighlighter.config.ConfigManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import server.Console;

/**
 * Runs the plugin as the console does, in target/server (the tests' working folder).
 */
class ChatHighlighterTest {

    private static final Path FOLDER = new File(ConfigManager.DEFAULT_PATH).toPath();
    private static final String PREFIX = "§8» §6§lChatHighlighter §8| §7";
    /**
     * PREFIX is the default messages.yml prefix with each & colour code turned into §. ENABLED is
     * the whole line a player sees after toggling on.
     */
    private static final String ENABLED = "[Steve] " + PREFIX + "§7You have enabled chat-highlighting.\n";

    @BeforeEach
    void freshServer() throws Exception {
        if (Files.exists(FOLDER)) {
            try (Stream<Path> paths = Files.walk(FOLDER)) {
                // Reverse order deletes files before the folders that hold them, because
                // File.delete leaves a non-empty folder in place; failures are ignored.
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    /**
     * Names in operators are the players the console treats as holding every permission; returns
     * all text printed during the run.
     */
    private static String run(String input, String... operators) throws Exception {
        final InputStream in = System.in;
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        // UTF-8 on both streams keeps § and » intact between input, output and the expected
        // strings.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Console.main(operators);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private static Object read(String file, String key) throws Exception {
        // Parses the whole file on each call, so a missing key gives null while a missing file
        // throws.
        return new Yaml().<Map<String, Object>>load(Files.readString(FOLDER.resolve(file))).get(key);
    }

    @Test
    void enableWritesDefaultFiles() throws Exception {
        assertEquals("", run(""));
        assertEquals("chathighlighter.admin", read("config.yml", "admin_permission"));
        assertEquals("&8»", read("config.yml", "space"));
        assertEquals("&b&l", read("config.yml", "message_prefix"));
        assertEquals("&8» §6§lChatHighlighter &8| &7", read("messages.yml", "prefix"));
        assertEquals("&cYou don't have permissions to execute this command.", read("messages.yml", "no_perms"));
        assertEquals(List.of(), read("players.yml", "players"));
    }

    @Test
    void enableKeepsExistingFilesAndUsesTheirValues() throws Exception {
        Files.createDirectories(FOLDER);
        final String messages = "prefix: '&e[CH] '\nenabled: '&aOn'\n";
        Files.writeString(FOLDER.resolve("messages.yml"), messages);
        Files.writeString(FOLDER.resolve("config.yml"), "admin_permission: chat.toggle\nspace: '--'\nmessage_prefix: '&a'\n");
        Files.writeString(FOLDER.resolve("players.yml"), "players:\n- Alex\n");

        // Alex is already listed in players.yml, so his chat is framed by the custom space "--"
        // and gets the "&a" prefix. Steve's toggle then replies with the custom prefix and enabled
        // texts.
        assertEquals("--\n<Alex> §ahi\n--\n[Steve] §e[CH] §aOn\n", run("Alex hi\nSteve /highlight\n", "Steve"));
        // The existing messages.yml is left byte for byte as written, even though it lacks most
        // keys.
        assertEquals(messages, Files.readString(FOLDER.resolve("messages.yml")));
    }

    @Test
    void highlightTogglesTheSenderWithOneReply() throws Exception {
        assertEquals(ENABLED, run("Steve /highlight\n", "Steve"));
        assertEquals(List.of("Steve"), ChatHighlighter.getInstance().getPlayers());

        // The second run starts fresh, so Steve's enabled state must have come back from
        // players.yml.
        assertEquals("[Steve] " + PREFIX + "§cYou have disabled chat-highlighting.\n", run("Steve /highlight\n", "Steve"));
        assertEquals(List.of(), ChatHighlighter.getInstance().getPlayers());
    }

    @Test
    void highlightRefusesPlayersWithoutPermissionAndIgnoresTheConsole() throws Exception {
        // Alex is not an operator, so he gets no_perms; the console's /highlight prints nothing at
        // all.
        assertEquals("[Alex] " + PREFIX + "§cYou don't have permissions to execute this command.\n", run("Alex /highlight\n/highlight\n"));
        assertEquals(List.of(), ChatHighlighter.getInstance().getPlayers());
    }

    @Test
    void chatOfHighlightedPlayersIsFramedAndKeepsPercentLiteral() throws Exception {
        // Passing requires "100%" to reach String.format as an argument; inside the format a lone
        // % would be read as a conversion.
        assertEquals(ENABLED + "§8»\n<Steve> §b§lhi 100%\n§8»\n<Alex> hello 5%\n",
                run("Steve /highlight\nSteve hi 100%\nAlex hello 5%\n", "Steve"));
    }

    @Test
    void disableStoresTogglesForTheNextStart() throws Exception {
        run("Steve /highlight\nAlex /highlight\n", "Steve", "Alex");
        // Toggles are saved in the order they happened.
        assertEquals(List.of("Steve", "Alex"), read("players.yml", "players"));

        // No operators this run, yet Steve is still highlighted from the saved list.
        assertTrue(run("Steve hi\n").startsWith("§8»\n<Steve>"));

        run("Steve /highlight\n", "Steve");
        assertEquals(List.of("Alex"), read("players.yml", "players"));
    }

    @Test
    void getKeepsCachedValuesUntilClearCache() throws Exception {
        run("");
        final ConfigMain configMain = ConfigManager.findConfig(ConfigMain.class);
        assertEquals("§8»", configMain.getString(ConfigMain.SPACE));

        configMain.getYamlConfiguration().set(ConfigMain.SPACE, "&a-");
        // Changing the underlying YAML is not seen while a value for that key is cached.
        assertEquals("§8»", configMain.getString(ConfigMain.SPACE));
        configMain.clearCache();
        assertEquals("§a-", configMain.getString(ConfigMain.SPACE));
        // A key with no value comes back as the text "null", not as null.
        assertEquals("null", configMain.getString("absent"));
    }
}
