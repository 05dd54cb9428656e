/*
 * Builds file paths of the form rootDir/subDirectory/taskId-postfix and opens SequenceFile writers
 * and readers or deletes the file at that path. One static Configuration and FileSystem are shared
 * by every call. Writers hold NullWritable keys and Text values, block-compressed with Snappy. The
 * overloads without a postfix pass an empty string, so "/out", "a", "t1" gives "/out/a/t1-", while
 * postfix "x" gives "/out/a/t1-x".
 */
package com.wellerix.sa.magneton.mr.existingtranspose.jobs.utils;

import java.io.IOException;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.fs.UnsupportedFileSystemException;
import org.apache.hadoop.io.NullWritable;
import org.apache.hadoop.io.SequenceFile;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.io.compress.SnappyCodec;

public class SequenceWriterUtils
{
    static Configuration config = new Configuration();

    static FileSystem hdfs;

    /**
     * If the file system can't be resolved, the class fails to initialise and later uses throw,
     * rather than running with a null hdfs.
     */
    static
    {
        try
        {
            hdfs = FileSystem.get(config);
        } catch (IOException e)
        {
            e.printStackTrace();
            throw new ExceptionInInitializerError(e);
        }
    }

    public static SequenceFile.Writer openWriter(String rootDir, String subDirectory, String taskId, int replication) throws IOException,
            UnsupportedFileSystemException
    {
        return openWriter(rootDir, subDirectory, taskId, replication, "");
    }

    public static SequenceFile.Writer openWriter(String rootDir, String subDirectory, String taskId, int replication, String postfix)
            throws IOException, UnsupportedFileSystemException
    {

        SequenceFile.Metadata metaData = new SequenceFile.Metadata();

        Path writerPath = new Path(rootDir + "/" + subDirectory + "/" + taskId + "-" + postfix);

        System.out.println("Making file:" + writerPath);

        // Any existing file at the path is removed first so that a rerun of the same task replaces
        // its output; the non-recursive flag makes deleting a non-empty directory fail.
        if (hdfs.exists(writerPath))
        {
            hdfs.delete(writerPath, false);
        }

        // Uses a 4096-byte buffer and a 128 MiB block size (134217728 bytes), with no progress
        // callback; the int replication is narrowed to short.
        return SequenceFile.createWriter(hdfs, config, writerPath, NullWritable.class, Text.class, 4096, (short) replication, 128L * 1024 * 1024,
                SequenceFile.CompressionType.BLOCK, new SnappyCodec(), null, metaData);
    }

    public static SequenceFile.Reader openReader(String rootDir, String subDirectory, String taskId) throws IOException,
            UnsupportedFileSystemException
    {
        return openReader(rootDir, subDirectory, taskId, "");
    }

    public static SequenceFile.Reader openReader(String rootDir, String subDirectory, String taskId, String postfix) throws IOException,
            UnsupportedFileSystemException
    {

        Path readerPath = new Path(rootDir + "/" + subDirectory + "/" + taskId + "-" + postfix);

        System.out.println("Reading file:" + readerPath);

        // The reader is opened from config and the path rather than from the cached hdfs instance.
        return new SequenceFile.Reader(config, SequenceFile.Reader.file(readerPath));
    }

    public static boolean deleteFile(String rootDir, String subDirectory, String taskId) throws IOException, UnsupportedFileSystemException
    {
        return deleteFile(rootDir, subDirectory, taskId, "");
    }

    public static boolean deleteFile(String rootDir, String subDirectory, String taskId, String postfix) throws IOException
    {

        Path deletePath = new Path(rootDir + "/" + subDirectory + "/" + taskId + "-" + postfix);

        System.out.println("Deleting file:" + deletePath);

        // Returns the file system's own result, so the caller can tell whether anything was
        // removed.
        return hdfs.delete(deletePath, false);

    }
}
