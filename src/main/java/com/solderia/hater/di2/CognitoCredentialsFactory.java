/*
 * Dagger Factory that builds a CognitoCachingCredentialsProvider by calling
 * AwsServicesModule.provideCredentialsProvider with an Application and a CognitoTokenProvider. On
 * each call, get takes both values from their Providers and goes through the static
 * provideInstance and provideCredentialsProvider helpers. The last helper null-checks the module
 * result, so a null return throws a NullPointerException with the given message instead of
 * reaching the consumer. create builds the factory, and the static helpers let the same path run
 * with a module and ready values, without a factory instance.
 */
package com.solderia.hater.di2;

import android.app.Application;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.solderia.hater.services.CognitoTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CognitoCredentialsFactory implements Factory<CognitoCachingCredentialsProvider> {
  private final AwsServicesModule awsModule;
  private final Provider<Application> application;

  private final Provider<CognitoTokenProvider> cognitoConfig;

  public CognitoCredentialsFactory(AwsServicesModule awsModule,
                                   Provider<Application> application,
                                   Provider<CognitoTokenProvider> cognitoConfig) {
    this.awsModule = awsModule;
    this.application = application;
    this.cognitoConfig = cognitoConfig;
  }

  @Override
  public CognitoCachingCredentialsProvider get() {
    // Nothing is cached here; each get call runs the providers and the module method again.
    return provideInstance(awsModule, application, cognitoConfig);
  }

  public static CognitoCachingCredentialsProvider provideInstance(
      AwsServicesModule instance,
      Provider<Application> application,
      Provider<CognitoTokenProvider> cognitoConfig) {
    return provideCredentialsProvider(instance, application.get(), cognitoConfig.get());
  }

  public static CognitoCredentialsFactory create(
      AwsServicesModule awsModule,
      Provider<Application> application,
      Provider<CognitoTokenProvider> cognitoConfig) {
    return new CognitoCredentialsFactory(awsModule, application, cognitoConfig);
  }

  public static CognitoCachingCredentialsProvider provideCredentialsProvider(
      AwsServicesModule instance, Application application, CognitoTokenProvider cognitoConfig) {
    return Preconditions.checkNotNull(instance.provideCredentialsProvider(application, cognitoConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
