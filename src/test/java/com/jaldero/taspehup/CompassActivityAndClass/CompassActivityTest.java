/*
 * Drives the qibla compass through Robolectric. Each test opens the compass from the home screen's
 * button, sometimes after granting location and planting a last known fix, then feeds it one
 * accelerometer reading and one magnetometer reading. The assertions check the bearing text, the
 * qibla mark's visibility and the two image rotations, each rotation within one degree.
 */
package com.jaldero.taspehup.CompassActivityAndClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.jaldero.taspehup.Host;
import com.jaldero.taspehup.MainActivities.MainActivity;
import com.jaldero.taspehup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    /**
     * This must match the activity's no-location text character for character, because
     * assertEquals compares them exactly.
     */
    private static final String NO_LOCATION = "الموقع غير معروف, لا يمكن تحديد القبلة";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));

    @Before
    public void device() {
        // Robolectric's sensor manager starts with no sensors. Without these two, getDefaultSensor
        // returns null both for the activity's registration in onResume and for turnWest.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    /** Opens the screen from the home screen's compass button. */
    private CompassActivity open() {
        MainActivity home = Host.start(MainActivity.class, new Intent(app, MainActivity.class)).get();
        home.findViewById(R.id.compass_btnim).performClick();
        // The home screen only records the intent it starts and does not launch it, so the compass
        // screen is built here from that recorded intent.
        return Host.start(CompassActivity.class, shadowOf(home).getNextStartedActivity()).get();
    }

    /** Lies flat with magnetic north to the right of its top: a heading of 270 degrees. */
    private void turnWest() {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Gravity is sent first. With no magnetic reading yet, the listener returns early, so only
        // the second event sets the rotations. Gravity lies along z and the field's horizontal
        // part along +x, so getRotationMatrix gives an azimuth of atan2(-1, 0) = -90°, and (-90 +
        // 360) % 360 = 270.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0, 0, 9.81f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[] {30, 0, -40}).build());
    }

    @Test
    public void showsQiblaBearingAndTurnsByTheHeading() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location cairo = new Location(LocationManager.GPS_PROVIDER);
        cairo.setLatitude(30.0444);
        cairo.setLongitude(31.2357);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, cairo);

        CompassActivity activity = open();
        // From Cairo (30.0444, 31.2357) to the Kaaba, dLng ≈ 8.59° and atan2(0.139, -0.145) ≈
        // 136.1°, which is shown rounded as 136°.
        assertTrue(((TextView) activity.findViewById(R.id.qibla_tv)).getText().toString().contains("136°"));

        turnWest();
        // The dial turns by minus the heading, and the qibla mark turns by the bearing minus the
        // heading: 136 - 270 = -134.
        assertEquals(-270, activity.findViewById(R.id.compass_iv).getRotation(), 1);
        assertEquals(136 - 270, activity.findViewById(R.id.qibla_iv).getRotation(), 1);
    }

    @Test
    public void withoutPermissionOrLocationSaysSoAndStillTurns() {
        CompassActivity activity = open();
        assertEquals(NO_LOCATION, ((TextView) activity.findViewById(R.id.qibla_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.qibla_iv).getVisibility());
        turnWest();
        assertEquals(-270, activity.findViewById(R.id.compass_iv).getRotation(), 1);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission alone does not help: with no provider holding a last known location, the
        // message stays.
        assertEquals(NO_LOCATION, ((TextView) open().findViewById(R.id.qibla_tv)).getText().toString());
    }
}
