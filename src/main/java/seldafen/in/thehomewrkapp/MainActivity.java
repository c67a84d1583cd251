package seldafen.in.thehomewrkapp;

import android.support.v7.app.AppCompatActivity;

/**
 * The screen that SliderActivity's Next button opens.
 */
public class MainActivity extends AppCompatActivity {
}
