/*
 * Drives the plug-in through Server, one test per feature. Each test starts it in a fresh
 * temporary folder, feeds console lines, and checks the printed text, the in-memory times or the
 * written files. run returns only what was printed since the previous start or run, so each check
 * sees just its own step. Play time advances only through "wait", which ticks the scheduler twenty
 * times a second.
 */
package me.dalvelin.mplaytime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import me.dalvelin.mplaytime.api.MedievalPlaytimeAPI;
import me.dalvelin.mplaytime.files.FileManager;

import org.junit.jupiter.api.Test;

/** One test for each job of the plug-in, run through the stand-in server. */
class JobsTest extends ServerTest {

    @Test
    void startCreatesFilesRegistersAndDisableSaves() throws Exception {
        // The lines run after onEnable. By then both files exist and both placeholder hooks have
        // logged, because Server counts both placeholder plug-ins as installed.
        String log = start("join Alice", "as Alice timeplayed");
        assertTrue(Files.exists(file("config.yml")) && Files.exists(file("data.yml")));
        assertTrue(log.contains("PlaceholderAPI placeholders have been registered"));
        assertTrue(log.contains("MVdWPlaceholderAPI placeholders have been registered"));
        assertTrue(log.contains("[Alice] You have played for 0s."));
        run("timeplayed set Alice 42");
        server.stop();
        // No wait has run, so the scheduler never ticked and only the disable step in stop can
        // have written 42 to data.yml.
        assertTrue(Files.readString(file("data.yml")).contains("Time: 42"));
    }

    @Test
    void countsOneSecondForEverySecondOnline() throws Exception {
        start("join Alice", "wait 5");
        // wait 5 is 100 ticks, one counted second per 20 ticks.
        assertEquals(5, time("Alice"));
    }

    @Test
    void timePlayedShowsTimeAndNextReward() throws Exception {
        String shown = start("join Alice", "wait 3", "as Alice timeplayed", "timeplayed");
        // 3 of the Hour reward's 3600 seconds leaves 3597 = 59m 57s. The console line shows the
        // bare command needs a player.
        assertTrue(shown.contains("[Alice] You have played for 3s.\n[Alice] Next reward: One Hour in 59m 57s."));
        assertTrue(shown.contains("[CONSOLE] Only players can use this command."));
        // 86400 is the Time of the last reward, Day, so no reward lies above it.
        assertTrue(run("timeplayed set Alice 86400", "as Alice timeplayed").contains("[Alice] You have reached every reward."));
    }

    @Test
    void rewardCommandsRunAsConsoleWhenTimePasses() throws Exception {
        String log = start("join Alice", "timeplayed set Alice 3598", "wait 3");
        // 3598 plus 3 seconds passes 3600, so Hour's command is dispatched as the console. give is
        // no plug-in command, so the server's unknown-command line proves it ran.
        assertTrue(log.contains("[Server] Unknown command: give Alice diamond 1"));
    }

    @Test
    void helpForAdminsNoPermissionForOthers() throws Exception {
        String shown = start("join Alice", "op Alice", "join Bob", "as Alice timeplayed help", "as Bob timeplayed help");
        assertTrue(shown.contains("[Alice] MedievalPlaytime v1.0"));
        assertTrue(shown.contains("[Bob] You do not have permission to do that."));
    }

    @Test
    void setStoresTheTime() throws Exception {
        // 3725 = 3600 + 120 + 5, hence 1h 2m 5s.
        assertTrue(start("join Alice", "timeplayed set Alice 3725").contains("[CONSOLE] Alice's time has been set to 1h 2m 5s."));
        assertEquals(3725, time("Alice"));
    }

    @Test
    void resetSetsTheTimeBackToZero() throws Exception {
        assertTrue(start("join Alice", "wait 3", "timeplayed reset Alice").contains("[CONSOLE] Alice's time has been reset."));
        assertEquals(0, time("Alice"));
    }

    @Test
    void clearRemovesEveryTime() throws Exception {
        assertTrue(start("join Alice", "wait 3", "timeplayed clear").contains("[CONSOLE] Every player's time has been cleared."));
        assertEquals(0, time("Alice"));
        // No wait has run since clear, so nothing re-added Alice, and getTime falls back to 0.
        assertFalse(run("timeplayedtop").contains("Alice"));
    }

    @Test
    void reloadAppliesEditedMessagesRewardsAndSounds() throws Exception {
        start("join Alice", "op Alice");
        // Each pair is old and new text: the message wording, Hour's Time from 3600 to 60, and the
        // sound from LEVEL_UP to CLICK. None of it applies until reload.
        editConfig("You have played", "Played", "Time: 3600", "Time: 60", "Sound: LEVEL_UP", "Sound: CLICK");
        assertTrue(run("timeplayed reload").contains("[CONSOLE] The config has been reloaded."));
        String shown = run("as Alice timeplayed");
        assertTrue(shown.contains("[Alice] Played for 0s."));
        // 60 seconds from 0 is 1m 0s.
        assertTrue(shown.contains("[Alice] Next reward: One Hour in 1m 0s."));
        // CLICK resolves through Sound.playSound to UI_BUTTON_CLICK.
        assertTrue(shown.contains("[Alice] plays sound UI_BUTTON_CLICK"));
        FileManager.getInstance().getConfig("config").set("Top.Players-Per-Page", 3);
        FileManager.getInstance().saveConfig("config");
        assertTrue(Files.readString(file("config.yml")).contains("Players-Per-Page: 3"));
    }

    @Test
    void topListsPlayersByTimeHighestFirst() throws Exception {
        start("join Alice", "join Bob", "timeplayed set Alice 5", "timeplayed set Bob 70");
        // Bob's 70 seconds (1m 10s) rank above Alice's 5. The header lacks its [Bob] prefix so
        // that contains can match inside the line. All three command forms must print the same
        // page.
        String expected = "Top players (page 1 of 1)\n[Bob] 1. Bob - 1m 10s\n[Bob] 2. Alice - 5s\n";
        assertTrue(run("as Bob timeplayedtop").contains(expected));
        assertTrue(run("as Bob timeplayed top").contains(expected));
        assertTrue(run("as Bob timeplayed top 1").contains(expected));
    }

    @Test
    void antiAfkStopsTheCountUntilThePlayerMovesAway() throws Exception {
        editConfig("Anti-AFK-Timer: 300", "Anti-AFK-Timer: 2");
        // With the timer at 2 seconds, 3 seconds without moving marks Alice AFK.
        assertTrue(start("join Alice", "wait 3").contains("[Alice] You are now AFK; your time is paused."));
        int frozen = time("Alice");
        run("wait 3");
        assertEquals(frozen, time("Alice"));
        // Moving to (6, 0) while turning to yaw 90 counts as leaving.
        assertTrue(run("move Alice 6 0 90").contains("[Alice] You are no longer AFK."));
        run("wait 1");
        // Counting resumes: one more second after the move.
        assertEquals(frozen + 1, time("Alice"));
    }

    @Test
    void autosaveAndRestartKeepTheTimes() throws Exception {
        editConfig("Auto-Save-Timer: 300", "Auto-Save-Timer: 2");
        start("join Alice", "wait 3");
        // Auto-Save-Timer 2 has written data.yml during the waits, with no stop.
        assertTrue(Files.readString(file("data.yml")).contains("Time: 3"));
        run("wait 1");
        server.stop();
        start("join Alice");
        // The folder lasts for the whole test, so the second start reads the 4 seconds that stop
        // saved.
        assertEquals(4, time("Alice"));
    }

    @Test
    void placeholderApiPlaceholders() throws Exception {
        String shown = start("join Alice", "timeplayed set Alice 3725", "papi Alice %medievalplaytime_formatted% %medievalplaytime_unformatted%");
        assertTrue(shown.contains("1h 2m 5s 3725"));
    }

    @Test
    void mvdwPlaceholders() throws Exception {
        // papi passes the text through both APIs. Curly braces reach the MVdW hook. Carl never
        // joined, so he reaches it as a null player and gets N/A.
        String shown = start("join Alice", "timeplayed set Alice 3725", "papi Alice {medievalplaytime_formatted} {medievalplaytime_unformatted}",
                "papi Carl {medievalplaytime_formatted}");
        assertTrue(shown.contains("1h 2m 5s 3725\nN/A\n"));
    }

    @Test
    void soundPlaysOnlyForMessagesWithSoundEnabled() throws Exception {
        // The timeplayed message has its sound enabled in config.yml; help's message does not.
        assertTrue(start("join Alice", "op Alice", "as Alice timeplayed").contains("[Alice] plays sound ENTITY_PLAYER_LEVELUP"));
        assertFalse(run("as Alice timeplayed help").contains("plays sound"));
    }

    @Test
    void apiReadsSetsResetsClearsAndRunsRewards() throws Exception {
        start("join Alice");
        MedievalPlaytimeAPI api = new MedievalPlaytimeAPI();
        assertTrue(api.setPlayerTime(player("Alice"), 3725));
        assertEquals(3725, api.getPlayerTime(player("Alice")));
        assertEquals("1h 2m 5s", api.getPlayerTimeFormatted(player("Alice")));
        assertTrue(api.resetPlayerTime(player("Alice")));
        assertEquals(0, api.getPlayerTime(player("Alice")));
        api.setPlayerTime(player("Alice"), 5);
        assertTrue(api.clearPlayers());
        // clearPlayers drops every time, so getPlayerTime falls back to 0.
        assertEquals(0, api.getPlayerTime(player("Alice")));
        assertEquals(List.of("give %player% diamond 1"), api.getRewardCommands("Hour"));
        assertTrue(api.executeReward(player("Alice"), "Hour"));
        // run with no lines only collects what executeReward printed.
        assertTrue(run().contains("[Server] Unknown command: give Alice diamond 1"));
    }
}
