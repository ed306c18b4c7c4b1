// Library kinds moved out of DispatchHolder (kinds 17-25 and the library callbacks: gson, webkit, profile installer, measurement, loaders), kept out of the build.
package libraryversion;

import registry.ApiCallback;
import registry.KeyList;
import registry.ListenerRegistry;
import registry.ResultSink;
import registry.ResultValue;
import holder.ClientHolder;

import streams.ContentStream;
import streams.StreamProvider;

import config.Config;

import startup.LoadCallback;

import features.FeatureListener;

import settings.SettingsProvider;

import keys.ResourceKey;
import keys.ResultItem;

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

import androidx.lifecycle.ViewModelProvider;

import services.ServiceHandler;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import androidx.profileinstaller.ProfileInstallReceiver;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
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


/**
 * Every method here reads the same target field and casts it to the type its interface needs, so a
 * holder only works for the calls that match the kind it was built with. A mismatched call throws
 * ClassCastException before doing anything. kind picks the branch in build, toString and the
 * constructor.
 */
public final class DispatchHolderLib implements FeatureListener, LoadCallback, ServiceHandler, LifecycleListener, LoaderFactory, ResourceDecoder, Converter, zzv, ServiceCallback, Interceptor, ServiceListener {
    /**
     * Volatile, so a value written by one thread is visible to the others.
     */
    public static volatile DispatchHolder instance;
    /**
     * Builds a fresh holder on each call and leaves instance untouched. For example, null and a
     * two-character string both give UNINITIALIZED; only a single character reaches
     * InitStateFactory.fromChar.
     */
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
            // Only the first type argument, the key, is checked. The value type can be anything,
            // so EnumMap<Color, List<String>> also works.
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                // The new map starts empty, keyed by the class taken straight from the type
                // argument.
                return new EnumMap((Class) type2);
            }
            // Both failure paths throw the same message and code, so the exception alone does not
            // tell a non-Class key from a non-parameterized type.
            throw new ParserException("Invalid EnumMap type: ".concat(type.toString()), 1);
        }
        throw new ParserException("Invalid EnumMap type: ".concat(type.toString()), 1);
    }

    /**
     * A new SettingsProvider is built on every call from the holder's current config and provider.
     * If either field holds another type, the cast throws ClassCastException.
     */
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
        // target is cast before the name is checked, so a wrong target type fails even when the
        // name is empty.
        EventLogger eventLogger = (EventLogger) this.target;
        if (!empty) {
            ((AppMeasurement) eventLogger.measurement).getClass();
            // Any non-empty name is rejected outright, and nothing is logged.
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((AppMeasurement) eventLogger.measurement).clock.getClass();
        // The timestamp is taken at the moment of the call, in milliseconds since the epoch.
        eventLogger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Maps a profile installer result code to its name for logging, then reports the code to the
     * receiver in every case. Code 9 and any unlisted code get an empty label, but they are still
     * logged and passed on.
     */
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
        // z ends true only for 6, 7 and 8. For example, 7 logs RESULT_IO_EXCEPTION as an error,
        // while 1 logs RESULT_INSTALL_SUCCESS at debug level.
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

    /**
     * Each call asks the factory for a new provider for the given WebView and returns the proxied
     * result; nothing is stored on the holder.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // target must be a WebViewProviderFactoryBoundaryInterface. The raw provider it returns is
        // wrapped in a proxy for the boundary interface.
        return (WebViewProviderBoundaryInterface) ProxyFactory.create(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    /**
     * Passes all five arguments to the ConnectionTracker unchanged and in the same order; no
     * checks happen here.
     */
    @Override
    public final void onRequestResult(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((ConnectionTracker) this.target).handleResponse(str, i, iOException, bArr, map);
    }

    /**
     * The feature names are returned as received from the factory.
     */
    @Override
    public final String[] getSupportedFeatures() {
        // target must be the same factory interface type as in createWebView.
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * As in createWebView, the raw statics object is proxied on every call rather than kept on the
     * holder.
     */
    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) ProxyFactory.create(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    /**
     * Same proxying pattern as getStatics, applied to the factory's converter.
     */
    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) ProxyFactory.create(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    /**
     * Logs one fixed debug line and reads no state, so it works whatever the target holds.
     */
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
                // The adapter receives this holder itself, with its kind and target, rather than
                // the target alone.
                return new ModelAdapter(this);
            default:
                // Kind 22's constructor stores an ApiCallback, which this branch needs. A HashSet
                // target makes the cast throw, and kind 17's null target passes through as null.
                return new ApiAdapter((ApiCallback) this.target);
        }
    }

    public final Set unmodifiableItems() {
        Set unmodifiableSet;
        // target must be the HashSet the int constructor creates for the default kinds.
        HashSet hashSet = (HashSet) this.target;
        // Locking on the set itself shuts out any writer that also synchronizes on it while the
        // view is made.
        synchronized (hashSet) {
            // Returns a read-only view backed by the set, not a copy, so later additions show
            // through it. The lock is held only while the view is created.
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.target);
        }
        return unmodifiableSet;
    }

    /**
     * Builds a new ContentStream for each uri, and the same resolver serves all of them.
     */
    @Override
    public final StreamProvider openStream(Uri uri) {
        // target must be a ContentResolver.
        return new ContentStream((ContentResolver) this.target, uri, 0);
    }

    /**
     * For kind 23 the text is the default one followed by {fragment=...}, using the fragment's own
     * toString. A null target prints as null.
     */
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
        // obj must be a ResultValue and obj2 must be null or a Void, or the casts throw
        // ClassCastException.
        ResultValue resultValue = (ResultValue) obj;
        Void ignored = (Void) obj2;
        // A non-empty key list combined with a complete item releases just that one item.
        if (keyList.isEmpty() || !resultValue.hasComplete()) {
            // items() must return an ArrayList for this cast. For example, an empty key list with
            // three items delivers three keys in list order, and each entry is removed from the
            // registry before its key is delivered.
            for (ResultItem resultItem : (ArrayList<ResultItem>) resultValue.items()) {
                // target and its sink are read again on each pass, so the latest sink is used for
                // every item.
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
        // As in the loop, the key is derived from the snapshot while the entry is still
        // registered, then the entry is removed.
        ResourceKey key2 = ListenerRegistry.toKey(snapshot);
        listenerRegistry.remove(snapshot);
        resultSink.deliver(key2);
        // Always returns null, since the result type is Void.
        return null;
    }


    @Override
    public final void zza(zzs level, String message, List args, boolean useAlternate, boolean useStandard) {
        // For example, ordinal 4 with both flags true picks z, since useAlternate wins. With only
        // useStandard true it picks y, and with neither flag it picks A. zzj() is called only in
        // the chosen branch.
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
        // args must not be null, and its size is read once. For example, three args call
        // log(message, a, b, c), while five call log(message) alone.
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

    /**
     * kind is stored before the switch, so even kind 17, which returns early, keeps it. For
     * example, new DispatchHolder(21) holds kind 21 and an empty HashSet.
     */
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
