/*
 * Reads the CPU temperature from the kernel's thermal zones under sysfs. It prefers a zone whose
 * type text mentions the CPU and falls back to zone 0. readLine turns any read failure into null
 * and readTemp turns any parse failure into 0. So getData never throws and reports 0 when nothing
 * can be read.
 */
package com.zenrinor.powerboost.provider;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class CPUTemperatureProvider {
    private static final String THERMAL_DIR = "/sys/class/thermal";

    public CPUTemperatureProvider(Context context) {
    }

    // CPU temperature in degrees C: the first thermal zone whose type names the CPU, else zone 0; 0 when none
    public double getData() {
        // Read first so the fallback is ready if no CPU zone gives a positive value; the order
        // listFiles returns decides which CPU zone wins when several match.
        double temperature = readTemp(new File(THERMAL_DIR, "thermal_zone0"));
        File[] zones = new File(THERMAL_DIR).listFiles();
        if (zones != null) {
            for (File zone : zones) {
                String type = readLine(new File(zone, "type"));
                if (zone.getName().startsWith("thermal_zone") && type != null && type.toLowerCase().contains("cpu")) {
                    double cpuTemperature = readTemp(zone);
                    if (cpuTemperature > 0) {
                        return cpuTemperature;
                    }
                }
            }
        }
        return temperature;
    }

    // zones report millidegrees on most devices, whole degrees on some
    private double readTemp(File zone) {
        try {
            double value = Double.parseDouble(readLine(new File(zone, "temp")));
            // 45000 becomes 45.0, while 45 stays 45.
            return value > 1000 ? value / 1000 : value;
        } catch (Exception e) {
            return 0;
        }
    }

    private String readLine(File file) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                return reader.readLine().trim();
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
