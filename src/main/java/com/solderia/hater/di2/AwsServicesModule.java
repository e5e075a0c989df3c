package com.solderia.hater.di2;

import android.app.Application;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.solderia.hater.services.CognitoTokenProvider;
import com.solderia.hater.services.S3Uploader;
import com.solderia.hater.services.auth.SessionManager;
import com.solderia.hater.services.auth.TokenService;

import dagger.Lazy;

/**
 * Builds the AWS chain in order: token provider, then credentials provider, then S3 client, then
 * transfer utility, then uploader. Each step takes the previous one as a parameter.
 */
@SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
public class AwsServicesModule {

    /**
     * storage service from AWS S3
     * @param application application
     * @param amazonS3Client s3client
     * @param transferUtility transferUtility
     * @return s3 writer
     */
    S3Uploader provideStorageService(Application application, AmazonS3Client amazonS3Client, TransferUtility transferUtility){

        // The bucket name is looked up through the application each time an uploader is built.
        // Nothing here caches it.
        String bucket = S3Uploader.getS3UserImageBucketName(application);
        return new S3Uploader(amazonS3Client, transferUtility, bucket);

    }

    /**
     * s3 client
     * @param credentialsProvider credentials
     * @return amazon s3 client
     */
    AmazonS3Client provideS3Client(CognitoCachingCredentialsProvider credentialsProvider){
        AmazonS3Client  client = new AmazonS3Client(credentialsProvider);

        // Set the region of your S3 bucket
        client.a(S3Uploader.region);

        // The client is returned only after the region call, so callers never get it without that
        // setting.
        return client;
    }

    /**
     * transfer utility
     * @param application application
     * @param amazonS3Client amazon s3 client
     * @return transferUtility
     */
    TransferUtility provideTransferUtility(Application application,  AmazonS3Client amazonS3Client){

        // Passes the application context, so the utility holds no shorter-lived context.
        return TransferUtility.builder().s3Client(amazonS3Client)
                .context(application.getApplicationContext()).build();
    }

    /**
     * credentialsProvider
     * @param application application
     * @param serviceConfig serviceConfig
     * @return credentialsProvider
     */
    CognitoCachingCredentialsProvider provideCredentialsProvider(Application application, CognitoTokenProvider serviceConfig){

        // Initializes the Amazon Cognito credentials provider
        return new CognitoCachingCredentialsProvider(
                application.getApplicationContext(),
                serviceConfig,
                S3Uploader.defaultRegion); // Region where identity pool resides
    }

    /**
     * service config based on the token service and the session
     * @param application application
     * @param auth lazily created token service
     * @param userProvider session manager
     * @return config
     */
    CognitoTokenProvider provideServiceConfig(Application application, Lazy<TokenService> auth, SessionManager userProvider){



        // Both identifiers are read again from the context on every call.
        String AWS_COGNITO_IDENTITY_POOL_ID = S3Uploader.getCognitoIdentityPoolId(application.getApplicationContext());
        String LOGIN_PROVIDER_IDENTIFIER = S3Uploader.getLoginProviderIdentifier(application.getApplicationContext());

        // TokenService stays behind Lazy, so it is not created when this provider is built.
        return new CognitoTokenProvider(auth,
                userProvider,
                AWS_COGNITO_IDENTITY_POOL_ID,
                LOGIN_PROVIDER_IDENTIFIER,
                S3Uploader.defaultRegion);
    }


}
