package app.church.screens;

import app.calmevik.DevotionViewModel;

import v6.E_2;

public final class HomeRefreshCoroutine extends B6.j_2 implements J6.e_2 {
    public final DevotionViewModel $devotionViewModel;

    public HomeRefreshCoroutine(DevotionViewModel devotionViewModel, z6.c_2 continuation) {
        super(2, continuation);
        this.$devotionViewModel = devotionViewModel;
    }

    @Override
    public final z6.c_2 create(Object obj, z6.c_2 continuation) {
        return new HomeRefreshCoroutine(this.$devotionViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is built for each call, and its body runs straight through.
        HomeRefreshCoroutine homeRefreshCoroutine = (HomeRefreshCoroutine) create((U6.w) obj, (z6.c_2) obj2);
        E_2 unit = E_2.a;
        homeRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        A6.a_2 coroutineSingletons = A6.a_2.COROUTINE_SUSPENDED;
        app.finance.ui4.J6_2.b(obj);
        this.$devotionViewModel.loadTodaysDevotion();
        return E_2.a;
    }
}
