/*
 * Lets tests pin what the no-argument LocalDate.now() returns, for every thread in the process.
 * The first set() call installs the agent and redefines LocalDate so that exit() runs after each
 * now(). set() and exit() share only a system property: set() writes or clears it, and exit()
 * reads it on every call.
 */
package app.jobs;

import static net.bytebuddy.matcher.ElementMatchers.named;
import static net.bytebuddy.matcher.ElementMatchers.takesNoArguments;

import java.time.LocalDate;
import net.bytebuddy.ByteBuddy;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.asm.Advice;
import net.bytebuddy.dynamic.loading.ClassReloadingStrategy;

/**
 * Test helper: makes LocalDate.now() answer a fixed date on every thread (the receivers read it on
 * their own threads), until cleared. The advice below is woven into LocalDate itself, so it uses
 * JDK classes only.
 */
public final class FixedToday {
    private static final String KEY = "app.jobs.today";
    /**
     * Read and written only inside synchronized set(), so LocalDate is redefined at most once per
     * JVM.
     */
    private static boolean woven;

    private FixedToday() {}

    /** Fixes today at [date]; null gives the clock back. */
    public static synchronized void set(LocalDate date) {
        if (!woven) {
            ByteBuddyAgent.install();
            new ByteBuddy().redefine(LocalDate.class)
                .visit(Advice.to(FixedToday.class).on(named("now").and(takesNoArguments())))
                .make()
                .load(LocalDate.class.getClassLoader(), ClassReloadingStrategy.fromInstalledAgent());
            woven = true;
        }
        if (date == null) System.clearProperty(KEY);
        else System.setProperty(KEY, date.toString());
    }

    @Advice.OnMethodExit
    static void exit(@Advice.Return(readOnly = false) LocalDate today) {
        String fixed = System.getProperty("app.jobs.today");
        if (fixed != null) today = LocalDate.parse(fixed);
    }
}
