/*
 * Common abstract parent of the app's screens; it adds nothing to AppCompatActivity.
 */
package com.zenrinor.powerboost;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
