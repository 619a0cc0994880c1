package com.nordevo.allhdkolkatabanglatv;

import android.support.v7.app.AppCompatActivity;

/** Opened by SecondActivity's button 1; its label in the manifest names it. */
public class Button1Activity extends AppCompatActivity {
}
