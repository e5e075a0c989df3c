/*
 * Dagger Factory for the S3 TransferUtility. Each get call takes the Application and
 * AmazonS3Client from their Providers and passes them to AwsServicesModule.provideTransferUtility.
 * The result is null-checked, so a null return throws a NullPointerException with the given
 * message. create and the static helpers offer the same path without a factory instance.
 */
package com.solderia.hater.di2;

import android.app.Application;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TransferUtilityFactory implements Factory<TransferUtility> {
  private final AwsServicesModule awsModule;
  private final Provider<Application> application;

  private final Provider<AmazonS3Client> s3Client;

  public TransferUtilityFactory(AwsServicesModule awsModule,
                                Provider<Application> application,
                                Provider<AmazonS3Client> s3Client) {
    this.awsModule = awsModule;
    this.application = application;
    this.s3Client = s3Client;
  }

  @Override
  public TransferUtility get() {
    // Each call asks both providers and the module again; this factory caches no TransferUtility.
    return provideInstance(awsModule, application, s3Client);
  }

  public static TransferUtility provideInstance(
      AwsServicesModule instance,
      Provider<Application> application,
      Provider<AmazonS3Client> s3Client) {
    // The Application is fetched before the S3 client, since arguments are evaluated left to
    // right.
    return provideTransferUtility(instance, application.get(), s3Client.get());
  }

  public static TransferUtilityFactory create(
      AwsServicesModule awsModule,
      Provider<Application> application,
      Provider<AmazonS3Client> s3Client) {
    return new TransferUtilityFactory(awsModule, application, s3Client);
  }

  public static TransferUtility provideTransferUtility(
      AwsServicesModule instance, Application application, AmazonS3Client s3Client) {
    return Preconditions.checkNotNull(instance.provideTransferUtility(application, s3Client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
