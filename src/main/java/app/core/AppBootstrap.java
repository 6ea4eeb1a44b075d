/*
 * Registers a TaskMapper, built around a ResultFactory(1), with SettingsRegistry's store on the
 * background dispatcher. This happens in the static initializer, so it runs once, when the class
 * is initialized.
 */
package app.core;

import app.ui.DispatcherProvider;

import platform.BackgroundDispatcher;

import results.ResultFactory;

import settings.PrayerRepository;
import settings.SettingsRegistry;

import tasks.TaskMapper;

public abstract class AppBootstrap {
    /**
     * volatile, so a write on one thread is seen by readers on others. This class never assigns
     * it.
     */
    public static volatile PrayerRepository registry;

    // Registers the task mapper on the background dispatcher when the class loads.
    static {
        SettingsRegistry settingsRegistry = SettingsRegistry.INSTANCE;
        BackgroundDispatcher background = DispatcherProvider.getBackground();
        ResultFactory resultFactory = new ResultFactory(1);
        final TaskMapper entry = new TaskMapper(resultFactory);
        settingsRegistry.store.register(background, entry);
    }
}
