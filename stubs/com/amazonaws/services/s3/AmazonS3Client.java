package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * Stand-in for the AWS SDK's S3 client. S3 is not here: objects are PUT, with the Cognito identity
 * and token, to the backend stand-in's CDN host at "{endpoint}{key}", which serves them there (the
 * pictures' URLs).
 */
public class AmazonS3Client {
    private final CognitoCachingCredentialsProvider credentials;
    private final String endpoint = "https://cdn.example/";

    public AmazonS3Client(CognitoCachingCredentialsProvider credentials) {
        this.credentials = credentials;
    }

    /** setRegion */
    public void a(Region region) {
    }

    public void putObject(String bucket, String key, File file, CannedAccessControlList acl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + key).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Authorization", "Cognito " + credentials.credentials());
            connection.setRequestProperty("x-amz-acl", acl.toString());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(file.length());
            try (OutputStream out = connection.getOutputStream()) {
                Files.copy(file.toPath(), out);
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2)
                throw new IOException("PUT " + key + ": " + status);
        } finally {
            connection.disconnect();
        }
    }
}
