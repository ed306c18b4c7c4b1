package libraryversion;

import async.DelayedRunnable;

import registry.ApiCallback;
import registry.KeyList;
import registry.ListenerRegistry;
import registry.ResponseTask;
import registry.ResultSink;
import registry.ResultValue;

import app.quiz.listeners.DismissClickListener;

import holder.ClientHolder;

import dialogs.DialogBuilder;

import streams.ContentStream;
import streams.StreamProvider;

import config.Config;

import randompick.ChoiceClickListener;
import app.ui.listeners.RandomPickCountdownTimer;
import app.ui.listeners.RandomPickInitCallback;

import startup.LoadCallback;

import features.FeatureListener;

import settings.SettingsProvider;

import mapping.JsonParser;

import keys.ResourceKey;
import keys.ResultItem;

import tasks.FindImageTask;
import tasks.InviteHistoryTask;
import app.tasks.QuizRepository;
import tasks.SeasonListTask;
import tasks.SpinCallback;
import tasks.SpinWheelTask;
import tasks.WhatQuizTask;

import parsing.ParserException;

import webview.ProxyFactory;

import loader.Encoder;
import loader.EncoderWrapper;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ModelAdapter;
import loader.ResourceDecoder;
import loader.ResourceWrapper;

import conversion.Converter;

import adapters.ApiAdapter;

import lifecycle.LifecycleListener;
import lifecycle.SupportFragment;

import measurement.AppMeasurement;
import measurement.ConnectionTracker;
import measurement.EventLogger;
import measurement.InitState;
import measurement.InitStateFactory;
import measurement.Interceptor;
import measurement.MeasurementLogger;
import measurement.MeasurementService;
import measurement.ServiceCallback;

import profile.ServiceListener;

import providers.ViewModelProvider;

import services.ServiceHandler;

import alert.AlertDialogBox;
import alert.AlertDialogParams;

import app.game.SelectionListener;

import ads.loader.InterstitialCallbacks;

import snapshot.TaskResult;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.FindImageGameResponseModel;
import com.tordalio.oothuu.model.PlayGameResponseModel;
import com.tordalio.oothuu.model.Responses.SeasonListResponseModel;
import com.tordalio.oothuu.model.Responses.ShowInviteHistoryResponse;
import com.tordalio.oothuu.model.Responses.WhatQuizResponseModel;
import com.tordalio.oothuu.model.TrueFalseQuizModel;
import com.tordalio.oothuu.ui.v20.GamesActivity;
import com.tordalio.oothuu.ui.v41.RandomPickActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import com.tordalio.oothuu.ui.v44.SpinWheelActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One class serving many callback interfaces. The kind value picks the branch, and each branch
 * casts target to the type it expects. The target passed in must match the kind, or the cast
 * throws ClassCastException.
 */
public final class DispatchHolder implements FeatureListener, InterstitialCallbacks, OnCompleteListener, SelectionListener, LoadCallback, ServiceHandler, Callback, LifecycleListener, LoaderFactory, ResourceDecoder, Converter, zzv, ServiceCallback, Interceptor, ServiceListener {
    /**
     * Volatile, so a value written by one thread is visible to the others.
     */
    public static volatile DispatchHolder instance;
    public final int kind;
    /**
     * Not final, because the int constructor fills it per kind and kind 17 leaves it null.
     */
    public Object target;

    public DispatchHolder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private final void reset() {
    }

    private final void release() {
    }

    public static DispatchHolder forSingleChar(String str) {
        InitState initState;
        // isEmpty covers both null and "", so charAt(0) is always in range. Strings longer than
        // one character fall back to UNINITIALIZED.
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            initState = InitStateFactory.fromChar(str.charAt(0));
        } else {
            initState = InitState.UNINITIALIZED;
        }
        // The state is wrapped as kind 25.
        return new DispatchHolder(initState, 25);
    }

    @Override
    public final Object construct() {
        // target must be a Type. An EnumMap needs its key class, so only a parameterized type
        // whose first argument is a Class works. For example, EnumMap<Color, String> succeeds,
        // while a raw EnumMap, a wildcard key or a type-variable key throws ParserException.
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return new EnumMap((Class) type2);
            }
            throw new ParserException("Invalid EnumMap type: ".concat(type.toString()), 1);
        }
        throw new ParserException("Invalid EnumMap type: ".concat(type.toString()), 1);
    }

    @Override
    public final Object create() {
        // target must be a ClientHolder whose config and provider have these types.
        ClientHolder clientHolder = (ClientHolder) this.target;
        return new SettingsProvider((Config) clientHolder.config, (ViewModelProvider) clientHolder.provider);
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle) {
        // Only an empty or null first argument is accepted. That case is logged as an "_err" event
        // stamped with the current wall-clock time.
        boolean empty = TextUtils.isEmpty(str);
        EventLogger eventLogger = (EventLogger) this.target;
        if (!empty) {
            ((AppMeasurement) eventLogger.measurement).getClass();
            // Any non-empty name is rejected outright, and nothing is logged.
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((AppMeasurement) eventLogger.measurement).clock.getClass();
        eventLogger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final void onResult(int i, Serializable serializable) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        boolean z = true;
        // Codes 6, 7 and 8 are failures and are logged as errors with the serializable as the
        // cause. All other codes are logged at debug level.
        if (i != 6 && i != 7 && i != 8) {
            z = false;
        }
        if (z) {
            // For these codes the serializable must be a Throwable or null, or the cast throws.
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // target must be a WebViewProviderFactoryBoundaryInterface. The raw provider it returns is
        // wrapped in a proxy for the boundary interface.
        return (WebViewProviderBoundaryInterface) ProxyFactory.create(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public final void onRequestResult(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((ConnectionTracker) this.target).handleResponse(str, i, iOException, bArr, map);
    }

    @Override
    public final String[] getSupportedFeatures() {
        // target must be the same factory interface type as in createWebView.
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public final void showProgress() {
        // Kind 2 is the games screen. Every other kind is treated as the spin wheel screen.
        switch (this.kind) {
            case 2:
                ((GamesActivity) this.target).loadingDialog.show();
                return;
            default:
                SpinWheelActivity spinWheelActivity = (SpinWheelActivity) this.target;
                // Play is disabled while loading, so it can't be pressed again. 0 is View.VISIBLE.
                spinWheelActivity.playNowButton.setEnabled(false);
                spinWheelActivity.stopAnimations();
                spinWheelActivity.progressBar.setVisibility(0);
                return;
        }
    }

    @Override
    public final void hideProgress() {
        switch (this.kind) {
            case 2:
                ((GamesActivity) this.target).loadingDialog.dismiss();
                return;
            default:
                SpinWheelActivity spinWheelActivity = (SpinWheelActivity) this.target;
                // Play is re-enabled and its animation restarted. 8 is View.GONE.
                spinWheelActivity.playNowButton.setEnabled(true);
                spinWheelActivity.playNowButton.startAnimation(spinWheelActivity.spinAnimation);
                spinWheelActivity.progressBar.setVisibility(8);
                DialogBuilder dialogBuilder = new DialogBuilder(spinWheelActivity);
                String str = spinWheelActivity.strings.adsdesc;
                AlertDialogParams alertDialogParams = (AlertDialogParams) dialogBuilder.params;
                alertDialogParams.message = str;
                dialogBuilder.setPositiveButton("OK", new DismissClickListener(8));
                // The ads description dialog can't be cancelled, so only OK closes it.
                alertDialogParams.cancelable = false;
                dialogBuilder.show();
                return;
        }
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) ProxyFactory.create(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) ProxyFactory.create(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    @Override
    public final void onAdCompleted() {
        // For kind 2, the loading dialog is dismissed before the pending action runs.
        switch (this.kind) {
            case 2:
                GamesActivity gamesActivity = (GamesActivity) this.target;
                gamesActivity.loadingDialog.dismiss();
                gamesActivity.pendingAction.proceed();
                return;
            default:
                SpinWheelActivity spinWheelActivity = (SpinWheelActivity) this.target;
                // Play stays disabled and the spinner hidden while the spin request is in flight.
                spinWheelActivity.playNowButton.setEnabled(false);
                spinWheelActivity.stopAnimations();
                spinWheelActivity.progressBar.setVisibility(8);
                SpinWheelTask spinWheelTask = spinWheelActivity.spinTask;
                int lmu_id = spinWheelActivity.spinItem.lmu_id;
                String spinCode = spinWheelActivity.spinCode;
                // Loading is set to true before the request is enqueued, so observers see it
                // before any callback.
                spinWheelTask.loading.j(Boolean.TRUE);
                // The request runs asynchronously. Its result arrives through a SpinCallback built
                // with kind 1.
                spinWheelTask.api.playSpin(lmu_id, spinCode).enqueue(new SpinCallback(spinWheelTask, 1));
                return;
        }
    }

    @Override
    public final void onFinish() {
        int i = this.kind;
    }

    @Override
    public final void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final Loader build(LoaderRegistry loaderRegistry) {
        // 18 wraps the Encoder target. 19 reads from Resources through the registry's
        // Uri-to-InputStream loader. 20 adapts this holder itself. Any other kind needs an
        // ApiCallback target.
        switch (this.kind) {
            case 18:
                Encoder encoder = (Encoder) this.target;
                return new EncoderWrapper(encoder, 1);
            case 19:
                // This needs a registered Uri-to-InputStream loader. It is fetched before target
                // is cast.
                Loader loader = loaderRegistry.build(Uri.class, InputStream.class);
                Resources resources = (Resources) this.target;
                return new ResourceWrapper(resources, loader);
            case 20:
                return new ModelAdapter(this);
            default:
                return new ApiAdapter((ApiCallback) this.target);
        }
    }

    public final Set unmodifiableItems() {
        Set unmodifiableSet;
        // target must be the HashSet the int constructor creates for the default kinds.
        HashSet hashSet = (HashSet) this.target;
        synchronized (hashSet) {
            // Returns a read-only view backed by the set, not a copy, so later additions show
            // through it. The lock is held only while the view is created.
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.target);
        }
        return unmodifiableSet;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            // Kind 4 only shows a toast, and the task result is not read.
            case 4:
                Toast.makeText(((RandomPickCountdownTimer) this.target).activity, "Ready! Please Wait...", 0).show();
                return;
            default:
                boolean isSuccessful = task.isSuccessful();
                RandomPickInitCallback randomPickInitCallback = (RandomPickInitCallback) this.target;
                if (isSuccessful) {
                    RandomPickActivity randomPickActivity2 = randomPickInitCallback.activity;
                    // On success the snapshot value is parsed into a true/false quiz model.
                    TrueFalseQuizModel trueFalseQuizModel = (TrueFalseQuizModel) JsonParser.convert(((TaskResult) task.getResult()).indexedNode.node.getValue(), TrueFalseQuizModel.class);
                    String str = randomPickInitCallback.activity.initModel.quiz;
                    // The question index is reset before the new quiz dialog is shown.
                    randomPickActivity2.currentIndex = 0;
                    View inflate = LayoutInflater.from(randomPickActivity2.getApplicationContext()).inflate(2131493126, null);
                    ((ConstraintLayout) inflate.findViewById(2131297361)).startAnimation(randomPickActivity2.animSlide);
                    TextView textView = (TextView) inflate.findViewById(2131297319);
                    TextView textView2 = (TextView) inflate.findViewById(2131297059);
                    TextView textView3 = (TextView) inflate.findViewById(2131296533);
                    TextView textView4 = (TextView) inflate.findViewById(2131297318);
                    TextView textView5 = (TextView) inflate.findViewById(2131297427);
                    Button button = (Button) inflate.findViewById(2131297426);
                    Button button2 = (Button) inflate.findViewById(2131296532);
                    // Concatenating with "" turns each value into a String, so a null shows as
                    // "null".
                    textView3.setText("" + randomPickActivity2.stringRes.correct);
                    button2.setText("" + randomPickActivity2.stringRes.correct);
                    textView5.setText("" + randomPickActivity2.stringRes.wrong);
                    button.setText("" + randomPickActivity2.stringRes.wrong);
                    textView.setText("" + trueFalseQuizModel.question);
                    textView2.setText("" + trueFalseQuizModel.reason);
                    DialogBuilder dialogBuilder = new DialogBuilder(randomPickActivity2);
                    ((AlertDialogParams) dialogBuilder.params).cancelable = false;
                    ((AlertDialogParams) dialogBuilder.params).view = inflate;
                    // The correct button passes 0 and the wrong button passes 1, matching the
                    // labels set above.
                    button2.setOnClickListener(new ChoiceClickListener(randomPickActivity2, button2, button, 0));
                    button.setOnClickListener(new ChoiceClickListener(randomPickActivity2, button2, button, 1));
                    AlertDialogBox dialog = dialogBuilder.create();
                    // The dialog is not cancelable on the builder or on the dialog, so the back
                    // key can't close it.
                    dialog.setCancelable(false);
                    // A transparent window background leaves only the inflated layout's own
                    // background visible.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                    // The countdown starts only after the dialog is shown.
                    new RandomPickCountdownTimer(randomPickActivity2, textView4, button2, button, textView2, trueFalseQuizModel, textView3, textView5, str, dialog).start();
                    return;
                }
                Toast.makeText(randomPickInitCallback.activity, "Quiz Error", 0).show();
                return;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        int i = this.kind;
        // Kinds: 11 find-image, 13 invite history, 14 season list, 15 quiz repository, any other
        // WhatQuizTask. Kind 12 skips all of these and goes to the delayed call at the end.
        if (i != 12) {
            if (i == 15) {
                QuizRepository quizRepository = (QuizRepository) this.target;
                // Loading is cleared before the failure result is posted.
                quizRepository.loading.j(Boolean.FALSE);
                PlayGameResponseModel playGameResponseModel = new PlayGameResponseModel();
                playGameResponseModel.status = false;
                // The throwable's message may be null and is stored unchanged here.
                playGameResponseModel.message = th.getMessage();
                quizRepository.result.j(playGameResponseModel);
                return;
            }
            switch (i) {
                case 11:
                    FindImageTask findImageTask = (FindImageTask) this.target;
                    findImageTask.loading.j(Boolean.FALSE);
                    // Prefixing with "" turns a null message into the text "null".
                    FindImageGameResponseModel findImageGameResponseModel = new FindImageGameResponseModel(false, "" + th.getMessage());
                    findImageTask.result.j(findImageGameResponseModel);
                    return;
                case 12:
                    break;
                case 13:
                    InviteHistoryTask inviteHistoryTask = (InviteHistoryTask) this.target;
                    inviteHistoryTask.loading.j(Boolean.FALSE);
                    Log.d("Referral", "onFailure: " + th.getMessage());
                    ShowInviteHistoryResponse showInviteHistoryResponse = new ShowInviteHistoryResponse();
                    showInviteHistoryResponse.status = false;
                    showInviteHistoryResponse.message = "" + th.getMessage();
                    inviteHistoryTask.result.j(showInviteHistoryResponse);
                    return;
                case 14:
                    SeasonListTask seasonListTask = (SeasonListTask) this.target;
                    seasonListTask.loading.j(Boolean.FALSE);
                    SeasonListResponseModel seasonListResponseModel = new SeasonListResponseModel();
                    seasonListResponseModel.status = false;
                    seasonListResponseModel.message = "" + th.getMessage();
                    seasonListTask.result.j(seasonListResponseModel);
                    return;
                default:
                    WhatQuizTask whatQuizTask = (WhatQuizTask) this.target;
                    whatQuizTask.loading.j(Boolean.FALSE);
                    WhatQuizResponseModel whatQuizResponseModel = new WhatQuizResponseModel();
                    whatQuizResponseModel.status = false;
                    whatQuizResponseModel.message = "" + th.getMessage();
                    whatQuizTask.result.j(whatQuizResponseModel);
                    return;
            }
        }
        // Only kind 12 gets here. The runnable runs after 2000 ms, and new Handler() needs a
        // Looper on the calling thread.
        new Handler().postDelayed(new DelayedRunnable(this, 4), 2000L);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The kinds dispatch the same way as in onFailure.
        int i = this.kind;
        if (i != 12) {
            if (i == 15) {
                QuizRepository quizRepository = (QuizRepository) this.target;
                quizRepository.loading.j(Boolean.FALSE);
                // A non-2xx response becomes a status=false model carrying the HTTP reason phrase.
                if (response.isSuccessful()) {
                    // body() can be null even on success, for example with a 204, and is posted
                    // as-is.
                    quizRepository.result.j((PlayGameResponseModel) response.body());
                    return;
                }
                PlayGameResponseModel playGameResponseModel = new PlayGameResponseModel();
                playGameResponseModel.status = false;
                playGameResponseModel.message = response.message();
                quizRepository.result.j(playGameResponseModel);
                return;
            }
            switch (i) {
                case 11:
                    FindImageTask findImageTask = (FindImageTask) this.target;
                    findImageTask.loading.j(Boolean.FALSE);
                    if (response.isSuccessful()) {
                        findImageTask.result.j((FindImageGameResponseModel) response.body());
                        return;
                    }
                    FindImageGameResponseModel findImageGameResponseModel = new FindImageGameResponseModel(false, "" + response.message());
                    findImageTask.result.j(findImageGameResponseModel);
                    return;
                case 12:
                    break;
                case 13:
                    InviteHistoryTask inviteHistoryTask = (InviteHistoryTask) this.target;
                    // For kind 13, loading is cleared only after the result is posted, unlike the
                    // other kinds.
                    if (response.isSuccessful()) {
                        inviteHistoryTask.result.j((ShowInviteHistoryResponse) response.body());
                    } else {
                        ShowInviteHistoryResponse showInviteHistoryResponse = new ShowInviteHistoryResponse();
                        showInviteHistoryResponse.status = false;
                        // Stores the string form of the error body object.
                        showInviteHistoryResponse.message = "" + response.errorBody();
                        inviteHistoryTask.result.j(showInviteHistoryResponse);
                        Log.d("Referral", "onResponse: else condition" + response.code());
                    }
                    inviteHistoryTask.loading.j(Boolean.FALSE);
                    return;
                case 14:
                    SeasonListTask seasonListTask = (SeasonListTask) this.target;
                    seasonListTask.loading.j(Boolean.FALSE);
                    if (response.isSuccessful()) {
                        seasonListTask.result.j((SeasonListResponseModel) response.body());
                        return;
                    }
                    SeasonListResponseModel seasonListResponseModel = new SeasonListResponseModel();
                    seasonListResponseModel.status = false;
                    seasonListResponseModel.message = "" + response.message();
                    seasonListTask.result.j(seasonListResponseModel);
                    return;
                default:
                    WhatQuizTask whatQuizTask = (WhatQuizTask) this.target;
                    whatQuizTask.loading.j(Boolean.FALSE);
                    if (response.isSuccessful()) {
                        whatQuizTask.result.j((WhatQuizResponseModel) response.body());
                        return;
                    }
                    WhatQuizResponseModel whatQuizResponseModel = new WhatQuizResponseModel();
                    whatQuizResponseModel.status = false;
                    whatQuizResponseModel.message = "" + response.errorBody();
                    whatQuizTask.result.j(whatQuizResponseModel);
                    return;
            }
        }
        // Kind 12 hands the response to a task that runs after 2000 ms.
        new Handler().postDelayed(new ResponseTask(5, this, response), 2000L);
    }

    @Override
    public final StreamProvider openStream(Uri uri) {
        // target must be a ContentResolver.
        return new ContentStream((ContentResolver) this.target, uri, 0);
    }

    @Override
    public final String toString() {
        int i = this.kind;
        // i - 2 != 21 means only kind 23 appends the fragment to the text.
        if (i - 2 != 21) {
            return super.toString();
        }
        return super.toString() + "{fragment=" + ((SupportFragment) this.target) + "}";
    }

    // Releases the complete item when one exists below a non-empty key list, otherwise every item.
    @Override
    public final Object handleResult(KeyList keyList, Object obj, Object obj2) {
        ResultSink resultSink;
        ListenerRegistry listenerRegistry;
        ResourceKey snapshot;
        ListenerRegistry listenerRegistry2;
        ResourceKey snapshot2;
        ResultValue resultValue = (ResultValue) obj;
        Void ignored = (Void) obj2;
        // A non-empty key list combined with a complete item releases just that one item.
        if (keyList.isEmpty() || !resultValue.hasComplete()) {
            for (ResultItem resultItem : (ArrayList<ResultItem>) resultValue.items()) {
                listenerRegistry2 = (ListenerRegistry) this.target;
                snapshot2 = resultItem.key;
                resultSink = listenerRegistry2.sink;
                ResourceKey key = ListenerRegistry.toKey(snapshot2);
                // Each entry's key is computed first, then the entry is removed and the key
                // delivered.
                listenerRegistry2.remove(snapshot2);
                resultSink.deliver(key);
            }
            return null;
        }
        listenerRegistry = (ListenerRegistry) this.target;
        snapshot = resultValue.complete().key;
        resultSink = listenerRegistry.sink;
        ResourceKey key2 = ListenerRegistry.toKey(snapshot);
        listenerRegistry.remove(snapshot);
        resultSink.deliver(key2);
        // Always returns null, since the result type is Void.
        return null;
    }

    @Override
    public final void onItemSelected(int i) {
        SoundQuizGamePrepareActivity soundQuizGamePrepareActivity = (SoundQuizGamePrepareActivity) this.target;
        // Ignored once answered is true, so only the first tap is recorded.
        if (!soundQuizGamePrepareActivity.answered) {
            // The previous selection is cleared before the new one is marked.
            soundQuizGamePrepareActivity.clearSelection();
            soundQuizGamePrepareActivity.selectedPosition = i;
            soundQuizGamePrepareActivity.answered = true;
            ((AnswerModel) soundQuizGamePrepareActivity.answers.get(i)).isSelected = true;
            soundQuizGamePrepareActivity.answerAdapter.d();
            // Submit is shown unless it was hidden. 0 is View.VISIBLE.
            if (!soundQuizGamePrepareActivity.submitHidden) {
                soundQuizGamePrepareActivity.submitButton.setVisibility(0);
            }
        }
    }

    @Override
    public final void zza(zzs level, String message, List args, boolean useAlternate, boolean useStandard) {
        MeasurementService measurementService;
        MeasurementLogger logger;
        measurementService = (MeasurementService) this.target;
        // Picks a logger by level ordinal. For ordinals 1 and 4 the flags decide, with
        // useAlternate checked before useStandard.
        switch (level.ordinal()) {
            case 0:
                logger = measurementService.zzj().C;
                break;
            case 1:
                if (useAlternate) {
                    logger = measurementService.zzj().w;
                    break;
                } else if (useStandard) {
                    logger = measurementService.zzj().v;
                    break;
                } else {
                    logger = measurementService.zzj().x;
                    break;
                }
            case 2:
            // Ordinal 2 and any unknown ordinal share the same logger.
            default:
                logger = measurementService.zzj().B;
                break;
            case 3:
                logger = measurementService.zzj().D;
                break;
            case 4:
                if (useAlternate) {
                    logger = measurementService.zzj().z;
                    break;
                } else if (useStandard) {
                    logger = measurementService.zzj().y;
                    break;
                } else {
                    logger = measurementService.zzj().A;
                    break;
                }
        }
        // Zero to three args are passed through. Four or more drop every arg and log only the
        // message.
        int size = args.size();
        if (size != 0) {
            if (size != 1) {
                if (size != 2) {
                    if (size == 3) {
                        logger.log(message, args.get(0), args.get(1), args.get(2));
                        return;
                    } else {
                        logger.log(message);
                        return;
                    }
                }
                // With two args the first one is passed before the message, unlike the other
                // counts.
                logger.log(args.get(0), message, args.get(1));
                return;
            }
            logger.log(message, args.get(0));
            return;
        }
        logger.log(message);
    }

    public DispatchHolder(int i) {
        this.kind = i;
        // 17 leaves target null. 18 and 22 build their own targets. Every other kind gets an empty
        // HashSet, which unmodifiableItems expects.
        switch (i) {
            case 17:
                return;
            case 18:
                this.target = new Encoder(7);
                return;
            case 22:
                this.target = new ApiCallback(21);
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }
}
