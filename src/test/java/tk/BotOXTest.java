/*
 * Runs headless Robocode battles of tk.BotOX against sample robots and checks BotOX's results.
 * Each test calls botox, which adds a listener to the shared engine, runs the battle to completion
 * and returns BotOX's row; the engine is closed once after all tests.
 */
package tk;

import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.AfterClass;
import org.junit.Test;
import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;

public class BotOXTest {
    private static final RobocodeEngine engine = new RobocodeEngine(new File("."));

    private BattleResults botox(String robots, int rounds) {
        // A one-element array lets the anonymous listener hand its result back, since captured
        // locals must be effectively final.
        BattleResults[] results = new BattleResults[1];
        engine.addBattleListener(new BattleAdaptor() {
            public void onBattleCompleted(BattleCompletedEvent event) {
                for (BattleResults r : event.getIndexedResults()) {
                    if (r.getTeamLeaderName().equals("tk.BotOX*")) {
                        results[0] = r;
                    }
                }
            }
        });
        engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600),
                engine.getLocalRepository("tk.BotOX*," + robots)), true);
        // Null if no result row matched the name.
        return results[0];
    }

    @AfterClass
    public static void close() {
        engine.close();
    }

    @Test
    public void destroysSittingDuck() {
        BattleResults r = botox("sample.SittingDuck", 3);
        // BotOX must win all 3 rounds and average over 90 bullet damage per round.
        assertTrue(r.getFirsts() == 3 && r.getBulletDamage() > 3 * 90);
    }

    @Test
    public void takesNewTargetWhenTargetDies() {
        BattleResults r = botox("sample.SittingDuck,sample.SittingDuck", 3);
        // Over 160 per round on average requires damaging both ducks in each round.
        assertTrue("bullet damage " + r.getBulletDamage(), r.getBulletDamage() > 3 * 160);
    }
}
