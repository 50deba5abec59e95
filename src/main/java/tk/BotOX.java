/*
 * A Robocode robot that spins its radar nonstop, locks onto one robot and chases or circles it
 * while aiming and firing. onScannedRobot picks the target (the first one seen, or any robot
 * closer than the stored distance), stores its bearing and distance and sets update. run consumes
 * that flag to queue body, gun and fire orders. onRobotDeath clears the name so a later scan picks
 * a new target.
 */
package tk;

import robocode.AdvancedRobot;
import robocode.RobotDeathEvent;
import robocode.ScannedRobotEvent;

public class BotOX extends AdvancedRobot {
    private String targetRobotName;

    private double targetBearing;

    private double targetDistance;

    private boolean update;

    public void run() {
        // The endless radar turn keeps scan events coming, which keep setting update.
        setTurnRadarRightRadians(Double.POSITIVE_INFINITY);
        double speed = 100;
        while (true) {
            if (update) {
                update = false;
                double turn;
                // Past 150 it heads straight at the target; closer in, it steers 90 degrees off
                // the bearing so it moves across the target and circles it.
                if (targetDistance > 150) {
                    turn = targetBearing;
                    setAhead(speed);
                } else {
                    setAhead(speed);
                    turn = targetBearing - 90;
                }

                if (targetDistance < 200) {
                    setFire(3);
                }

                turn = normalize(turn);

                if (turn > 0) {
                    setTurnRight(turn);
                } else {
                    setTurnLeft(-turn);
                }

                // Bearing is relative to the body, so it is shifted into gun terms: with heading
                // 90, gun 30 and bearing 20, the gun turns 80 right.
                double turnGun = (getHeading() - getGunHeading()) + targetBearing;

                turnGun = normalize(turnGun);

                if (turnGun > 0) {
                    setTurnGunRight(turnGun);
                } else {
                    setTurnGunLeft(-turnGun);
                }

                System.out.println("turn: " + turn + " turn gun: " + turnGun);
            }
            // This runs every pass, even without a new scan, so queued orders keep moving and each
            // turn ends.
            execute();
        }
    }

    public void onScannedRobot(ScannedRobotEvent event) {
        if (targetRobotName == null) {
            targetRobotName = event.getName();
            System.out.println("found target: " + targetRobotName);
        } else if (targetDistance > event.getDistance()) {
            targetRobotName = event.getName();
        }

        if (event.getName().equals(targetRobotName)) {
            targetBearing = event.getBearing();
            targetDistance = event.getDistance();
            update = true;
        }
    }

    public void onRobotDeath(RobotDeathEvent event) {
        if (event.getName().equals(targetRobotName)) {
            targetRobotName = null;
        }
    }

    // Wraps an angle in degrees into the range [-180, 180].
    private double normalize(double angle) {
        // Strips whole turns but keeps the sign: 725 gives 5 and -370 gives -10; then 190 wraps to
        // -170.
        angle = angle - Math.signum(angle) * Math.floor(Math.abs(angle / 360)) * 360;

        if (angle > 180) {
            angle = angle - 360;
        } else if (angle < -180) {
            angle = angle + 360;
        }

        return angle;
    }
}
