/*
 * Hosts the dashboard. It inflates activity_main, creates the Mixpanel instance kept in
 * CommonMethods.mixpanel, and gives the static pager an adapter with a single DashboardFragment
 * page. Below Android 11 it also asks for write access to external storage if that is not yet
 * granted.
 */
package com.quadetix.tiktokdownlaoders.Activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.quadetix.tiktokdownlaoders.Fragments.DashboardFragment;
import com.quadetix.tiktokdownlaoders.R;
import com.quadetix.tiktokdownlaoders.Utils.CommonMethods;

public class MainActivity extends AppCompatActivity {

    /**
     * Static so other classes and tests can reach it. Each onCreate overwrites it, so after a
     * recreate it refers to the newest activity's pager.
     */
    public static ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Set before the pager is given its adapter, so the instance exists before the dashboard
        // page is built.
        CommonMethods.mixpanel = MixpanelAPI.getInstance(this, getString(R.string.mixpanel_token), false);

        // The dashboard is the only page.
        pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // With getCount at 1 only position 0 is asked for. FragmentPagerAdapter keeps the
                // fragment it gets in the fragment manager and reuses it instead of calling
                // getItem again.
                return new DashboardFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });

        // Before Android 11 saving into the shared Movies folder needs the storage permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1. This class does not override onRequestPermissionsResult, so the
            // user's answer is not handled here.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
