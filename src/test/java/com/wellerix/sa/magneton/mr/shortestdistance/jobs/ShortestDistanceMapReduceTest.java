/*
 * Runs ShortestDistanceMapReduce through ToolRunner, passing the store list with -cache and a
 * customer CSV as input, then reads the single map output file part-m-00000. Each customer with
 * coordinates gets one line per store division, 1 then 18: the key is the customer row plus the
 * division, and the value is the distance to two places, store id, store coordinates, country,
 * status and unit. Customers without coordinates get a single line of empty fields.
 */
package com.wellerix.sa.magneton.mr.shortestdistance.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.util.ToolRunner;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ShortestDistanceMapReduceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Store rows are id, latitude, longitude, division, country and status. Store 600 lies under a
     * mile from C1 yet never appears, so a four-field row is passed over. Store 500 is CLOSED yet
     * is still C2's nearest division-18 store.
     */
    private static final List<String> STORES = Arrays.asList(
            "100,40.7128,-74.0060,1,US,OPEN",
            "200,34.0522,-118.2437,1,US,OPEN",
            "300,40.7306,-73.9352,18,US,OPEN",
            "400,0.0,0.0,1,US,OPEN",
            "500,41.8781,-87.6298,18,US,CLOSED",
            "600,40.75,-73.98,1");
    /**
     * C3 has no coordinates, and C4 also lacks the trailing field.
     */
    private static final List<String> CUSTOMERS = Arrays.asList(
            "C1,40.7580,-73.9855,x",
            "C2,34.1000,-118.3000,y",
            "C3,,,z",
            "C4,,");

    private List<String> run(String unit) throws Exception {
        return run(unit, STORES, CUSTOMERS);
    }

    /**
     * newFolder throws if the folder already exists, so each test can call run only once.
     */
    private List<String> run(String unit, List<String> storeLines, List<String> customerLines) throws Exception {
        File stores = folder.newFolder("stores");
        Files.write(new File(stores, "stores.csv").toPath(), storeLines, StandardCharsets.UTF_8);
        File in = folder.newFolder("in");
        Files.write(new File(in, "cust.csv").toPath(), customerLines, StandardCharsets.UTF_8);
        File out = new File(folder.getRoot(), "out");

        // The arguments after the store folder are the unit, the input folder and the output
        // folder; the tool must return 0.
        assertEquals(0, ToolRunner.run(new Configuration(), new ShortestDistanceMapReduce(),
                new String[]{"-cache", stores.getPath(), unit, in.getPath(), out.getPath()}));
        return Files.readAllLines(new File(out, "part-m-00000").toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void findsTheNearestStoreOfEachDivisionInMiles() throws Exception {
        // Store coordinates come back as parsed numbers, so -74.0060 prints as -74.006 and a
        // distance of 3.30 prints as 3.3. Customer fields are copied as given.
        assertEquals(Arrays.asList(
                "C1,40.7580,-73.9855,x,1\t3.3,100,40.7128,-74.006,US,OPEN,miles",
                "C1,40.7580,-73.9855,x,18\t3.24,300,40.7306,-73.9352,US,OPEN,miles",
                "C2,34.1000,-118.3000,y,1\t4.61,200,34.0522,-118.2437,US,OPEN,miles",
                "C2,34.1000,-118.3000,y,18\t1743.65,500,41.8781,-87.6298,US,CLOSED,miles",
                "C3,,,z,\t,,,,,,",
                "C4,,,\t,,,,,,"), run("miles"));
    }

    /**
     * At 61N a degree of longitude is about half a degree of latitude, so the store 1.5 degrees west
     * is nearer than the one 1 degree north. The stores are read in no fixed order, hence many customers.
     */
    @Test
    public void findsTheNearerStoreAlongAParallelAtHighLatitudes() throws Exception {
        List<String> stores = new ArrayList<String>();
        List<String> customers = new ArrayList<String>();
        // Stores 6 degrees of longitude apart. Each customer at 61N has N 1 degree north (about 69
        // miles), W 1.5 degrees west (about 1.5 × 69 × cos 61°, or 50.24 miles) and S in division
        // 18, so W must win division 1.
        for (int i = 0; i < 24; i++) {
            int longitude = -170 + 6 * i;
            stores.add("N" + i + ",62.0," + longitude + ",1,US,OPEN");
            stores.add("W" + i + ",61.0," + (longitude - 1.5) + ",1,US,OPEN");
            stores.add("S" + i + ",60.0," + longitude + ",18,US,OPEN");
            customers.add("C" + i + ",61.0," + longitude);
        }
        List<String> lines = run("miles", stores, customers);
        for (int i = 0; i < 24; i++) {
            // Each customer contributes two lines, division 1 first, so customer i's division-1
            // line is at index 2i.
            String line = lines.get(2 * i);
            assertTrue(line, line.startsWith(customers.get(i) + ",1\t50.24,W" + i + ","));
        }
    }

    @Test
    public void givesTheDistanceInKilometres() throws Exception {
        List<String> lines = run("km");
        // The first four distances in kilometres, for example 3.3 miles is 5.31 km.
        String[] expected = {"5.31", "5.22", "7.43", "2806.12"};
        for (int i = 0; i < expected.length; i++) {
            String[] value = lines.get(i).split("\t")[1].split(",");
            assertEquals(expected[i], value[0]);
            // The unit is the seventh value field, index 6.
            assertEquals("km", value[6]);
        }
    }
}
