package com.nordevo.allhdkolkatabanglatv;

import android.support.v7.app.AppCompatActivity;

/** Opened by SecondActivity's button 2; its label in the manifest names it. */
public class Button2Activity extends AppCompatActivity {
}
