/*
 * Dagger members injector that fills the four injected service fields of a
 * ChatConversationFragment. Each field is supplied by its own Provider, held from construction
 * onward. injectMembers asks every Provider for a value on each call and hands it to a static
 * setter. The static setters write straight into the fragment's package-visible fields, so this
 * class must stay in the fragment's package.
 */
package com.solderia.hater.ui.fragments;

import com.solderia.hater.services.auth.AnalyticsTracker;
import com.solderia.hater.services.auth.MessagingService;
import com.solderia.hater.services.auth.ReportService;
import com.solderia.hater.services.auth.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatConversationFragment_MembersInjector
        implements MembersInjector<ChatConversationFragment> {

    /**
     * One Provider per injected field. Each is queried on every injectMembers call rather than
     * once, so whether instances are shared depends on the Provider's scope.
     */
    private final Provider<AnalyticsTracker> analyticsServiceProvider;
    private final Provider<MessagingService> chatServiceProvider;
    private final Provider<ReportService> reportServiceProvider;
    private final Provider<UserService> userServiceProvider;

    public ChatConversationFragment_MembersInjector(
            Provider<AnalyticsTracker> analyticsServiceProvider,
            Provider<MessagingService> chatServiceProvider,
            Provider<ReportService> reportServiceProvider,
            Provider<UserService> userServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.chatServiceProvider = chatServiceProvider;
        this.reportServiceProvider = reportServiceProvider;
        this.userServiceProvider = userServiceProvider;
    }

    /**
     * Static factory with the same argument order as the constructor; it only wraps the four
     * Providers.
     */
    public static MembersInjector<ChatConversationFragment> create(
            Provider<AnalyticsTracker> analyticsServiceProvider,
            Provider<MessagingService> chatServiceProvider,
            Provider<ReportService> reportServiceProvider,
            Provider<UserService> userServiceProvider) {
        return new ChatConversationFragment_MembersInjector(
                analyticsServiceProvider,
                chatServiceProvider,
                reportServiceProvider,
                userServiceProvider);
    }

    @Override
    public void injectMembers(ChatConversationFragment instance) {
        // Fields are filled in a fixed order (analytics, chat, report, user), and every Provider
        // is queried on each call.
        injectAnalyticsService(instance, analyticsServiceProvider.get());
        injectChatService(instance, chatServiceProvider.get());
        injectReportService(instance, reportServiceProvider.get());
        injectUserService(instance, userServiceProvider.get());
    }

    /**
     * Each static setter assigns one field directly with no null check, so a null from a Provider
     * is stored as null.
     */
    public static void injectAnalyticsService(
            ChatConversationFragment instance, AnalyticsTracker analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectChatService(
            ChatConversationFragment instance, MessagingService chatService) {
        instance.chatService = chatService;
    }

    public static void injectReportService(
            ChatConversationFragment instance, ReportService reportService) {
        instance.reportService = reportService;
    }

    public static void injectUserService(
            ChatConversationFragment instance, UserService userService) {
        instance.userService = userService;
    }
}
