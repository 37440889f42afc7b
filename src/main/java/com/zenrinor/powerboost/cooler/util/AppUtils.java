package com.zenrinor.powerboost.cooler.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    public static float getCentigradeToFahrenheit(float centigrade) {
        return centigrade * 9 / 5 + 32;
    }

    // Output of "top -n 1", empty when it can't run
    public static String runCommandTopN1() {
        StringBuilder result = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec("top -n 1");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line).append('\n');
            }
            reader.close();
        } catch (Exception e) {
        }
        return result.toString();
    }

    // One row per process after the header: PID, PR, CPU%, S, #THR, VSS, RSS, PCY, UID, Name.
    // A row without PCY gets an empty one; a row that fits neither stays all null.
    public static List<String[]> parseProcessRunningInfo(String topOutput) {
        List<String[]> processList = new ArrayList<>();
        boolean headerFound = false;
        for (String line : topOutput.split("\n")) {
            String[] columns = line.trim().split("\\s+");
            if (!headerFound) {
                headerFound = columns[0].equals("PID");
                continue;
            }
            String[] process = new String[10];
            if (columns.length == 10) {
                process = columns;
            } else if (columns.length == 9) {
                System.arraycopy(columns, 0, process, 0, 7);
                process[7] = "";
                process[8] = columns[7];
                process[9] = columns[8];
            }
            processList.add(process);
        }
        return processList;
    }
}
