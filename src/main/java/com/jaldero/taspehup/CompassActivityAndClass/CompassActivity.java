package com.jaldero.taspehup.CompassActivityAndClass;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldero.taspehup.R;

/**
 * Qibla compass: the dial turns by the device's heading, and the qibla mark points to the Kaaba
 * from the last known location (the permission is asked for by MainActivity).
 */
public class CompassActivity extends AppCompatActivity implements SensorEventListener {

    // The Kaaba, in degrees
    private static final double KAABA_LAT = 21.4225, KAABA_LNG = 39.8262;

    private ImageView compassIv, qiblaIv;
    private TextView qiblaTv;
    private SensorManager sensorManager;
    private float[] gravity, geomagnetic;
    private float qiblaBearing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e1_compass);

        compassIv = findViewById(R.id.compass_iv);
        qiblaIv = findViewById(R.id.qibla_iv);
        qiblaTv = findViewById(R.id.qibla_tv);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        qiblaCall();
    }

    /**
     * Shows the bearing of the Kaaba from the newest last known location, or says that there is
     * none; the dial still turns by the heading then.
     */
    private void qiblaCall() {
        Location location = null;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime()))
                    location = last;
            }
        }
        if (location == null) {
            qiblaTv.setText("الموقع غير معروف, لا يمكن تحديد القبلة");
            qiblaIv.setVisibility(ImageView.GONE);
            return;
        }

        // Great-circle initial bearing from the location to the Kaaba, clockwise from north
        double lat = Math.toRadians(location.getLatitude()), kaabaLat = Math.toRadians(KAABA_LAT);
        double dLng = Math.toRadians(KAABA_LNG - location.getLongitude());
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(kaabaLat),
                Math.cos(lat) * Math.sin(kaabaLat) - Math.sin(lat) * Math.cos(kaabaLat) * Math.cos(dLng)));
        qiblaBearing = (float) ((bearing + 360) % 360);
        qiblaTv.setText("اتجاه القبلة: " + Math.round(qiblaBearing) + "°");
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            gravity = event.values.clone();
        else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
            geomagnetic = event.values.clone();

        float[] rotation = new float[9], orientation = new float[3];
        if (gravity == null || geomagnetic == null || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic))
            return;
        // Heading in degrees clockwise from north; the dial turns against it to keep north up
        float heading = (float) ((Math.toDegrees(SensorManager.getOrientation(rotation, orientation)[0]) + 360) % 360);
        compassIv.setRotation(-heading);
        qiblaIv.setRotation(qiblaBearing - heading);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
