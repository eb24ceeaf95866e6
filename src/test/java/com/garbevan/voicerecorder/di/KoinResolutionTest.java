package com.garbevan.voicerecorder.di;

import com.garbevan.voicerecorder.data.AppDataManager;
import com.garbevan.voicerecorder.ui.settings.SettingsViewModel;

import org.b.a.a.a.A_2Kt;
import org.b.d.e;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class KoinResolutionTest {

    private static final org.b.f.a_2 COMPONENT = new org.b.f.a_2() {
    };

    // A lookup by class needs exactly one definition: none or two throw.
    @Test
    public void missingOrDoubleDefinitionThrows() {
        assertThrows(e.class, () -> byClass(KoinResolutionTest.class));
        org.b.b_2 container = (org.b.b_2) org.b.f.b_2.b_4.a();
        container.a().a().add(new org.b.b.a.a_2<>("", b.d.b.m.a(AppDataManager.class), null, null, true, p -> null, 12, null));
        assertThrows(e.class, () -> byClass(AppDataManager.class));
    }

    // A singleton resolves to one instance, a factory to a new one each time.
    @Test
    public void singletonOnceFactoryEachTime() {
        assertSame(byClass(AppDataManager.class), byClass(AppDataManager.class));
        assertNotSame(byClass(SettingsViewModel.class), byClass(SettingsViewModel.class));
    }

    private static <T> T byClass(Class<T> type) {
        return A_2Kt.a(COMPONENT, type, Collections::emptyMap);
    }
}
