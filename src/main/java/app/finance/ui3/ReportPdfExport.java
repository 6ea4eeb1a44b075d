/*
 * A coroutine body that saves the byte payload of a successful API result as a file in the app
 * cache and returns that File. The directory is a fixed subfolder of the cache dir, and the file
 * name comes from FinanceReportRules for the captured summary. There is no suspension point, so it
 * completes in one invokeSuspend call.
 */
package app.finance.ui3;

import android.content.Context;

import com.melvaza.churchos.finance.model.FinanceReportRules;
import com.melvaza.churchos.finance.model.FinanceReportSummary;
import com.melvaza.churchos.network.APIResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class ReportPdfExport extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super File>, Object> {
    public final Context $context;
    public final FinanceReportSummary $summary;
    public final APIResult.Success<byte[]> $success;

    public ReportPdfExport(Context context, FinanceReportSummary financeReportSummary, APIResult.Success<byte[]> success, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$summary = financeReportSummary;
        this.$success = success;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ReportPdfExport(this.$context, this.$summary, this.$success, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super File> continuation) {
        return ((ReportPdfExport) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The subfolder sits under getCacheDir, which the platform is allowed to clear, so the
        // file should not be treated as lasting storage.
        File file2 = new File(this.$context.getCacheDir(), "financereports");
        // The return value of mkdirs is ignored. An existing directory is therefore fine, and a
        // failed creation only shows up when the file is written.
        file2.mkdirs();
        // The name depends only on the summary, so two exports of the same summary produce the
        // same path.
        String strPdfFileName = FinanceReportRules.INSTANCE.pdfFileName(this.$summary);
        File file = new File(file2, strPdfFileName);
        // The payload is cast to byte[]. A result holding any other type would throw
        // ClassCastException here.
        G6.j_2.e(file, (byte[]) this.$success.getData());
        return file;
    }
}
