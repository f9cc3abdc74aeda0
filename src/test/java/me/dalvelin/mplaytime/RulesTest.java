/*
 * Checks the rules beneath the features: time formatting, picking the next and the last reached
 * reward, running each reward once, splitting the top list into pages, the answers to bad
 * commands, and AFK detection. Tests that need the plug-in start Server; formatTime runs without
 * it.
 */
package me.dalvelin.mplaytime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.dalvelin.mplaytime.utils.TimeUtils;
import me.dalvelin.mplaytime.utils.data.RewardUtils;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on. */
class RulesTest extends ServerTest {

    @Test
    void timeFormatLeavesOutLeadingZeroUnits() {
        assertEquals("0s", TimeUtils.formatTime(0));
        assertEquals("59s", TimeUtils.formatTime(59));
        // Once a unit is shown, the later zero units stay, so 3600 is 1h 0m 0s, not 1h.
        assertEquals("1h 0m 0s", TimeUtils.formatTime(3600));
        assertEquals("1h 2m 5s", TimeUtils.formatTime(3725));
        // 90061 = 86400 + 3600 + 60 + 1.
        assertEquals("1d 1h 1m 1s", TimeUtils.formatTime(90061));
    }

    @Test
    void nextRewardIsTheSmallestTimeAboveAndNoneAfterTheLast() throws Exception {
        start();
        RewardUtils rewards = Main.getInstance().rewardUtils;
        assertEquals("Hour", rewards.getClosestReward(0, true));
        assertEquals(3600, rewards.getTimeNeeded(0, true));
        // The next reward needs a Time strictly above, so at 3600 Hour is skipped and Day (86400)
        // is 82800 away.
        assertEquals("Day", rewards.getClosestReward(3600, true));
        assertEquals(82800, rewards.getTimeNeeded(3600, true));
        assertNull(rewards.getClosestReward(86400, true));
        // The last reached reward allows an equal Time, so 3600 gives Hour, while 3599 gives none.
        assertEquals("Hour", rewards.getClosestReward(3600, false));
        assertNull(rewards.getClosestReward(3599, false));
    }

    @Test
    void rewardRunsOnceWhenTheTimePassesIt() throws Exception {
        String log = start("join Alice", "timeplayed set Alice 3599", "wait 3");
        // Splitting with limit -1 keeps trailing pieces, so pieces minus one counts the command's
        // runs: passing 3600 once runs Hour once, and the later ticks do not repeat it.
        assertEquals(1, log.split("give Alice diamond 1", -1).length - 1);
        run("timeplayed set Alice 0");
        Main.getInstance().playerUtils.increaseTime(player("Alice"), 90000);
        // From 0, adding 90000 passes both 3600 and 86400. The loop runs Hour's command, then
        // Day's two commands, in Time order.
        assertTrue(run().endsWith("diamond 1\n[Server] Unknown command: give Alice diamond 10\n[Server] Unknown command: say Alice has played for a whole day!\n"));
    }

    @Test
    void pagesHoldPlayersPerPageAndOthersGetPageLimit() throws Exception {
        editConfig("Players-Per-Page: 10", "Players-Per-Page: 2");
        start();
        // With 2 per page: no players still give 1 page, two players 1, three players 2.
        assertEquals(1, Main.getInstance().topPlayerUtils.getTotalPages());
        run("join Alice", "join Bob", "timeplayed set Alice 3", "timeplayed set Bob 2");
        assertEquals(1, Main.getInstance().topPlayerUtils.getTotalPages());
        run("join Carl", "timeplayed set Carl 1");
        assertEquals(2, Main.getInstance().topPlayerUtils.getTotalPages());
        assertFalse(run("timeplayedtop 1").contains("Carl"));
        // Page 2 holds only index 2, Carl, shown as position 3.
        assertEquals("[CONSOLE] Top players (page 2 of 2)\n[CONSOLE] 3. Carl - 1s\n", run("timeplayedtop 2"));
        String limit = "That page does not exist.";
        // Pages 3, 0 and -1 lie outside 1 to 2, for the console and for a player alike.
        assertTrue(run("timeplayedtop 3").contains(limit));
        assertTrue(run("timeplayedtop 0").contains(limit));
        assertTrue(run("timeplayed top -1").contains(limit));
        assertTrue(run("as Alice timeplayed top 0").contains(limit));
    }

    @Test
    void commandErrorsGetTheirAnswerAndNoUsage() throws Exception {
        start("join Alice");
        String shown = "";
        for (String line : new String[] {"timeplayed set Alice x", "timeplayed set Nobody 5", "timeplayed set Nobody",
                "timeplayed reset Nobody", "timeplayed set Alice", "timeplayed bogus", "timeplayed bogus Alice",
                "timeplayed bogus Alice 5", "timeplayedtop x", "timeplayed top x", "as Alice timeplayed x y"}) {
            shown += run(line);
        }
        // The whole text must match, so no usage lines may appear. In order: x is not a number;
        // the three Nobody lines, even without a time; invalid usage for set without a time and
        // the three bogus lines; and the page answer for both console top forms and for Alice's x
        // y.
        assertEquals("[CONSOLE] x is not a number.\n[CONSOLE] Nobody is not online.\n[CONSOLE] Nobody is not online.\n"
                + "[CONSOLE] Nobody is not online.\n" + "[CONSOLE] Invalid usage. See /timeplayed help.\n".repeat(4)
                + "[CONSOLE] The page must be a number.\n".repeat(2) + "[Alice] The page must be a number.\n", shown);
    }

    @Test
    void afkNeedsStayingPutAndEndsOnlyFarAwayWithATurn() throws Exception {
        editConfig("Anti-AFK-Timer: 300", "Anti-AFK-Timer: 2");
        String log = start("join Alice", "join Bob", "move Bob 2 2", "join Carol", "move Carol 5 0", "wait 3");
        // Alice never moves and turns AFK. Bob and Carol each moved once after joining, so neither
        // does.
        assertTrue(log.contains("[Alice] You are now AFK") && !log.contains("[Bob] You are now AFK"));
        assertFalse(log.contains("[Carol] You are now AFK"));
        // Neither the move to (4, 1) turning to 90 nor the move to (3, 3) turning back to 0 ends
        // AFK.
        assertFalse(run("move Alice 4 1 90", "move Alice 3 3 0").contains("no longer AFK"));
        // Staying at (3, 3) and turning from yaw 0 to 90 ends it.
        assertTrue(run("move Alice 3 3 90").contains("[Alice] You are no longer AFK."));
    }

    @Test
    void afkTimerWithoutItsKeyIsThreeHundredSeconds() throws Exception {
        editConfig("Anti-AFK-Timer: 300", "");
        // The empty replacement deletes the key, so the 300-second default applies and 3 seconds
        // are far too short.
        assertFalse(start("join Alice", "wait 3").contains("You are now AFK"));
    }
}
