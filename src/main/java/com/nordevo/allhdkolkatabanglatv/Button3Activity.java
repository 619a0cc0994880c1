package com.nordevo.allhdkolkatabanglatv;

import android.support.v7.app.AppCompatActivity;

/** Opened by SecondActivity's button 3; its label in the manifest names it. */
public class Button3Activity extends AppCompatActivity {
}
