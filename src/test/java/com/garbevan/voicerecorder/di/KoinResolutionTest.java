/*
 * Pins down how TestSupport.resolve behaves with the Koin container in four cases: a class with no
 * definition, a class given a second definition, a singleton and a factory.
 */
package com.garbevan.voicerecorder.di;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.settings.SettingsViewModel;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.KoinContext;
import org.koin.core.bean.BeanDefinition;
import org.koin.error.NoBeanDefFoundException;
import org.koin.standalone.StandAloneContext;
import org.robolectric.RobolectricTestRunner;

import static com.garbevan.voicerecorder.TestSupport.resolve;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class KoinResolutionTest {

    // A lookup by class needs exactly one definition: none or two throw.
    @Test
    public void missingOrDoubleDefinitionThrows() {
        assertThrows(NoBeanDefFoundException.class, () -> resolve(KoinResolutionTest.class));
        // The cast to KoinContext reaches the bean registry, so a definition can be added by hand.
        KoinContext container = (KoinContext) StandAloneContext.getKoinContext();
        // Adds a second definition for AppDataManager, whose factory lambda returns null, next to
        // the one the app already declares.
        container.getBeanRegistry().getDefinitions().add(new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(AppDataManager.class), null, null, true, p -> null, 12, null));
        assertThrows(NoBeanDefFoundException.class, () -> resolve(AppDataManager.class));
    }

    // A singleton resolves to one instance, a factory to a new one each time.
    @Test
    public void singletonOnceFactoryEachTime() {
        assertSame(resolve(AppDataManager.class), resolve(AppDataManager.class));
        // SettingsViewModel is the factory case.
        assertNotSame(resolve(SettingsViewModel.class), resolve(SettingsViewModel.class));
    }
}
