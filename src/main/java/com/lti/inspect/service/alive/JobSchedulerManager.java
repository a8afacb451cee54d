package com.lti.inspect.service.alive;

/**
 * Keep-alive job scheduling for the app process. WelcomeActivity keeps a field of this type next
 * to ScreenManager but never creates or calls it, so the class has no members.
 */
public class JobSchedulerManager {
}
