package com.garbevan.voicerecorder.di;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.settings.SettingsViewModel;

import kotlin.jvm.internal.Reflection;

import org.b.d.e;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        assertThrows(e.class, () -> resolve(KoinResolutionTest.class));
        org.b.b_2 container = (org.b.b_2) org.b.f.b_2.b_4.a();
        container.a().a().add(new org.b.b.a.a_2<>("", Reflection.getOrCreateKotlinClass(AppDataManager.class), null, null, true, p -> null, 12, null));
        assertThrows(e.class, () -> resolve(AppDataManager.class));
    }

    // A singleton resolves to one instance, a factory to a new one each time.
    @Test
    public void singletonOnceFactoryEachTime() {
        assertSame(resolve(AppDataManager.class), resolve(AppDataManager.class));
        assertNotSame(resolve(SettingsViewModel.class), resolve(SettingsViewModel.class));
    }
}
