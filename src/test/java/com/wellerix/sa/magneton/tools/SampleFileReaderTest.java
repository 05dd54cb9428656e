package com.wellerix.sa.magneton.tools;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SampleFileReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheFieldDelimiterAsABar() throws Exception {
        File file = folder.newFile("sample");
        Files.write(file.toPath(), "a\u0001b\n".getBytes("UTF-8"));

        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            SampleFileReader.main(new String[]{file.getPath()});
        } finally {
            System.setOut(out);
        }
        assertEquals("a|b\n", printed.toString());
    }
}
