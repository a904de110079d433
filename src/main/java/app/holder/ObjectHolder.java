/*
 * Holds objects for several unrelated roles in one class. Each constructor sets `kind` and fills
 * the untyped slots `first` to `extra` with objects for its role, and each method casts those
 * slots back to the types it expects. A method therefore only works on an instance whose slots
 * were filled for that role, whether by the matching constructor, the six-argument constructor or
 * direct assignment to the public fields. The roles shown are a dependency container that forwards
 * lookups to a parent only for declared keys, a subtitle timeline that turns a time into cues, an
 * HTTP request builder, and a camera capture pipeline that is wired up in the last constructor and
 * torn down by `release`. Validating builders for output and audio settings and a factory for
 * `TaskScheduler` read slots filled from outside.
 */
package app.holder;

import camera.ActionCallback;
import camera.ConsumerIndex;
import camera.ImageReaderSurface;
import camera.InstanceProvider;
import camera.OutputSurface;
import camera.Pipeline;
import camera.RangeProfile;
import camera.Strings;
import camera.SurfaceWrapper;

import payload.RequestPayload;

import maps.EmptyMaps;

import components.DependencyContainer;
import components.DependencyContainerBuilder;
import components.DependencyEntry;
import components.DependencyKey;

import camerabase.CameraCallback;
import camerabase.CaptureKeys;
import camerabase.CaptureOptions;
import camerabase.ConsumerSurface;
import camerabase.OptionKeys;
import camerabase.OptionsBuilder;
import camerabase.OutputConfig;
import camerabase.SurfaceRef;
import camerabase.SurfaceTarget;

import helpers.CameraExecutors;
import helpers.HttpMethods;
import helpers.SurfaceSplitter;
import helpers.ThreadCheck;
import helpers.Validators;

import errors.IllegalDependencyException;

import inject.LazyProvider;

import checks.Checks;

import capture.CaptureCallback;
import capture.CaptureCallbackAdapter;
import capture.CaptureSource;
import capture.CaptureStageNode;
import capture.CueAction;
import capture.ResultMonitor;

import publishing.EventPublisher;

import targets.IoKeys;
import targets.TargetKeys;

import providers.ProviderBridge;

import intrinsics.KotlinIntrinsics;

import resolution.ResolutionNode;
import resolution.ResolutionSpec;
import resolution.ResolutionTask;

import sharing.ResolutionCallback;
import sharing.StreamFactory;
import sharing.StreamKey;

import specs.OutputSpec;

import sequencing.SequenceChecker;

import results.ResultStage;

import text.TextChecks;

import audio.AudioRanges;

import rotation.RotationStage;

import headers.HeaderStore;

import cropping.CropStage;

import bitmaps.BitmapStage;

import audioconfig.AudioConfig;

import backends.BackendLookup;

import factories.InstanceFactory;

import cues.CueBuilder;
import cues.CueEntry;

import subtitles.CueTimeline;

import scheduling.TaskScheduler;

import jobs.JobPlanner;

import eventstore.EventRepository;

import locking.LockGuard;

import decoding.DecodeStage;

import ttml.CueSpan;
import ttml.CueStyle;
import ttml.TimelineReader;

import encoding.EncodeStage;

import channels.MessageHandler;
import channels.Messenger;

import yuv.YuvStage;

import imagereader.ImageBuffer;

import web.HeaderSet;
import web.RequestUrl;
import web.RequestUrlBuilder;

import codecs.CodecHolder;
import codecs.DeferredCodec;

import requests.OptionUnpacker;
import requests.RequestPipeline;

import bridge.ApiRegistrar;
import bridge.ChannelHandler;
import bridge.MessengerCodec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.internal.measurement.L1_2;
import com.google.common.util.concurrent.Futures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;

public final class ObjectHolder implements DependencyContainer, InstanceFactory, CueTimeline {
    public static int instanceCount;

    /**
     * Role tag, fixed at construction (values 0, 1, 2, 7, 11, 14 and 15 are used). Only `toString`
     * reads it; no other method checks it before casting the slots.
     */
    public final int kind;

    /**
     * The meaning of each slot depends on the role. For example, `first` holds the set of direct
     * keys for kind 1, the `TimelineReader` for kind 14, the HTTP method for kind 11 and the
     * `CaptureOptions` for kind 2.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object extra;

    public ObjectHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Stores all five slots exactly as given. The `build*` methods and the no-argument `get()`
     * need this constructor or direct field assignment, because no role-specific constructor here
     * fills their slots.
     */
    public ObjectHolder(Object first, Object second, Object third,
                        Object fourth, Object extra, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.extra = extra;
    }

    /**
     * Restricts a parent container to the keys declared in the builder. Each dependency key goes
     * into one of five sets by its `injection` and `type`. The lookup methods then check a request
     * against the matching set before delegating to `parentComponent`.
     */
    public ObjectHolder(DependencyContainerBuilder builder, DependencyContainer parentComponent) {
        kind = 1;
        HashSet deferred = new HashSet<>();
        HashSet instantDependencies = new HashSet<>();
        HashSet mustBeLast = new HashSet<>();
        HashSet instantSetDependencies = new HashSet<>();
        HashSet setDependencies = new HashSet<>();

        // The classification runs as follows. `injection` 0 is a direct dependency, with `type` 2
        // meaning a set. `injection` 2 goes to `mustBeLast`. Any other injection is a provider
        // dependency. For example, an entry with injection 1 and type 0 lands in `deferred` and so
        // is only reachable through `getProvider`.
        for (DependencyEntry entry : builder.dependencies) {
            boolean isDirect = entry.injection == 0;
            if (isDirect) {
                if (entry.type == 2) {
                    instantSetDependencies.add(entry.key);
                } else {
                    instantDependencies.add(entry.key);
                }
            } else if (entry.injection == 2) {
                mustBeLast.add(entry.key);
            } else if (entry.type == 2) {
                setDependencies.add(entry.key);
            } else {
                deferred.add(entry.key);
            }
        }

        // Without this key, `get(EventPublisher.class)` would fail the declared-key check even
        // though the builder publishes events.
        if (!builder.publishedEvents.isEmpty()) {
            instantDependencies.add(DependencyKey.of(EventPublisher.class));
        }

        // Slot mapping: `first` serves `get`, `second` serves `getProvider`, `third` serves
        // `getSet`, `fourth` serves `getSetProvider`, and `extra` is the parent that receives
        // every allowed lookup.
        this.first = Collections.unmodifiableSet(instantDependencies);
        this.second = Collections.unmodifiableSet(deferred);
        Collections.unmodifiableSet(mustBeLast);
        this.third = Collections.unmodifiableSet(instantSetDependencies);
        this.fourth = Collections.unmodifiableSet(setDependencies);
        this.extra = parentComponent;
    }

    /**
     * Font request role, the only role `toString` formats. The `getClass()` calls act as null
     * checks, so a null authority, package or certificate list throws `NullPointerException`,
     * while `query` may be null. The key in `fourth` joins the three strings with dashes:
     * authority "a", package "b" and query "c" give "a-b-c".
     */
    public ObjectHolder(String providerAuthority, String providerPackage,
                        String query, List certificates) {
        kind = 0;

        providerAuthority.getClass();
        this.first = providerAuthority;
        providerPackage.getClass();
        this.second = providerPackage;
        this.third = query;
        certificates.getClass();
        this.extra = certificates;
        this.fourth = providerAuthority + "-" + providerPackage + "-" + query;
    }

    public ObjectHolder(ConsumerSurface firstConsumer,
                        ConsumerSurface secondConsumer,
                        StreamFactory factory) {
        // Slot assignment order differs from parameter order. The factory goes in `first` and the
        // two consumers go in `second` and `third`.
        kind = 7;
        this.second = firstConsumer;
        this.third = secondConsumer;
        this.first = factory;
    }

    /**
     * Writes the exception's simple class name, message and full stack trace as one error entry
     * under a fixed tag. A null message is printed as the text "null" by string concatenation.
     */
    public static void logError(final Throwable throwable) {
        Log.e(
                "WebChromeClientImpl",
                throwable.getClass().getSimpleName()
                        + ", Message: "
                        + throwable.getMessage()
                        + ", Stacktrace: "
                        + Log.getStackTraceString(throwable));
    }

    public ObjectHolder(boolean ignored) {
        kind = 11;
    }

    /**
     * Channel role. The messenger is null-checked and kept in `first`, and a codec chain built
     * from it is kept in `second`. The context in `fourth` is what `runOnMainThread` inspects.
     * `third` stays null until `getHandler` fills it.
     */
    public ObjectHolder(Messenger binaryMessenger, Context context, ApiRegistrar registrar) {
        kind = 15;
        KotlinIntrinsics.checkNotNullParameter("binaryMessenger", binaryMessenger);
        this.first = binaryMessenger;
        MessengerCodec messengerCodec = new MessengerCodec(binaryMessenger);
        DeferredCodec deferredCodec = new DeferredCodec(messengerCodec, 11);
        this.second = new CodecHolder(deferredCodec);
        this.fourth = context;
        this.extra = registrar;
    }

    /**
     * HTTP request builder defaults: method "GET", an insertion-ordered empty tag map and an empty
     * header store. The URL (`second`) and body (`fourth`) stay null until `setUrl` or `setMethod`
     * runs, and `build` refuses a null URL.
     */
    public ObjectHolder() {
        kind = 11;
        this.first = "GET";
        this.extra = new LinkedHashMap<>();
        this.third = new HeaderStore(14);
    }

    /**
     * Subtitle timeline role. All event times from the reader are gathered into a `TreeSet`, which
     * sorts them and drops duplicates, then copied into a `long[]` in `second` for `size`,
     * `getLong` and `indexOf`. For example, times 1000, 0, 500, 500 become [0, 500, 1000]. The
     * global style map is exposed read-only.
     */
    public ObjectHolder(TimelineReader timelineReader, HashMap globalStyles, HashMap regionMap, HashMap imageMap) {
        kind = 14;

        this.first = timelineReader;
        this.fourth = regionMap;
        this.extra = imageMap;
        this.third = Collections.unmodifiableMap(globalStyles);
        TreeSet treeSet = new TreeSet();
        int i = 0;
        timelineReader.collectTimes(treeSet, false);
        // The `TreeSet` iterates in ascending order, so the array ends up sorted, which the binary
        // search in `indexOf` relies on.
        long[] array = new long[treeSet.size()];
        Iterator it = treeSet.iterator();
        while (it.hasNext()) {
            array[i] = (Long) it.next();
            i++;
        }
        this.second = array;
    }

    @Override
    public List getCues(long timeUs) {
        TimelineReader timelineReader = (TimelineReader) this.first;
        ArrayList images = new ArrayList();
        timelineReader.collectImages(timeUs, timelineReader.regionId, images);
        TreeMap treeMap = new TreeMap();
        // `collectText` fills the map with one text entry per region key. `applyStyles` then
        // applies the global styles in `third` to those entries, and both steps must run before
        // the entries are read below.
        timelineReader.collectText(timeUs, false, timelineReader.regionId, treeMap);
        HashMap regionMap = (HashMap) this.fourth;
        timelineReader.applyStyles(timeUs, (Map) this.third, regionMap, timelineReader.regionId, treeMap);
        ArrayList cues = new ArrayList();
        // Each pair carries a region key in `first` and an image key in `second`. The image key is
        // looked up in the image map from the constructor.
        for (Pair pair : (ArrayList<Pair>) images) {
            String imageData = (String) ((HashMap) this.extra).get(pair.second);
            // An image key with no stored data yields no cue instead of an error. However, a
            // missing region style for an image that does exist throws `NullPointerException` at
            // the `getClass()` check.
            if (imageData != null) {
                byte[] imageBytes = Base64.decode(imageData, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                CueStyle regionStyle = (CueStyle) regionMap.get(pair.first);
                regionStyle.getClass();
                // Position, line, anchor, size and vertical type come from the region style. The
                // remaining arguments are fixed values, and no text is set because the bitmap is
                // the content.
                cues.add(new CueBuilder(
                        null, null, null, bitmap, regionStyle.line, 0, regionStyle.lineAnchor, regionStyle.position, 0, Integer.MIN_VALUE, -Float.MAX_VALUE, regionStyle.width, regionStyle.height, false, Color.BLACK, regionStyle.verticalType, 0.0f));
            }
        }
        // The `TreeMap` iterates its region keys in sorted order, so text cues come out in key
        // order. Each entry's text is normalised in place before the region layout is copied onto
        // it.
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            CueStyle regionStyle = (CueStyle) regionMap.get(entry.getKey());
            regionStyle.getClass();
            CueEntry payload = (CueEntry) entry.getValue();
            CharSequence charSequence = payload.text;
            charSequence.getClass();
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) charSequence;
            // Deletes the whole character range covered by each `CueSpan`. This happens before the
            // whitespace passes, so spaces left behind by a removed span are cleaned up too.
            for (CueSpan unfinalizedSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), CueSpan.class)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(unfinalizedSpan), spannableStringBuilder.getSpanEnd(unfinalizedSpan), "");
            }
            // Collapse runs of spaces into one
            int i = 0;
            while (i < spannableStringBuilder.length()) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    int runStart = i + 1;
                    int runEnd = runStart;
                    while (runEnd < spannableStringBuilder.length() && spannableStringBuilder.charAt(runEnd) == ' ') {
                        runEnd++;
                    }
                    // For "a   b" (three spaces) at i=1: runStart=2, runEnd=4 and extraSpaces=2, so
                    // delete(1,3) leaves "a b". Exactly one space of each run survives.
                    int extraSpaces = runEnd - runStart;
                    if (extraSpaces > 0) {
                        spannableStringBuilder.delete(i, i + extraSpaces);
                    }
                }
                i++;
            }
            // After collapsing, a run at the start is a single space, so deleting one character is
            // enough to remove all leading spaces.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            // Drop spaces that follow a line break
            int breakIndex = 0;
            // The bound length-1 keeps charAt(next) in range. Runs were already collapsed, so at
            // most one space can follow a break.
            while (breakIndex < spannableStringBuilder.length() - 1) {
                if (spannableStringBuilder.charAt(breakIndex) == '\n') {
                    int next = breakIndex + 1;
                    if (spannableStringBuilder.charAt(next) == ' ') {
                        spannableStringBuilder.delete(next, breakIndex + 2);
                    }
                }
                breakIndex++;
            }
            // One trailing space at most can remain after collapsing. This removal runs before the
            // space-before-break pass.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Drop spaces that precede a line break
            int spaceIndex = 0;
            // This removes the single space before a break, so "a \nb" becomes "a\nb". The bound
            // keeps charAt(next) in range.
            while (spaceIndex < spannableStringBuilder.length() - 1) {
                if (spannableStringBuilder.charAt(spaceIndex) == ' ') {
                    int next = spaceIndex + 1;
                    if (spannableStringBuilder.charAt(next) == '\n') {
                        spannableStringBuilder.delete(spaceIndex, next);
                    }
                }
                spaceIndex++;
            }
            // Only one trailing line break is removed. Earlier passes do not collapse consecutive
            // breaks, so a text ending in two breaks keeps one of them.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // The region layout overrides whatever position and sizing the entry had. `size` takes
            // the region's width.
            payload.line = regionStyle.line;
            payload.lineType = regionStyle.lineType;
            payload.lineAnchor = regionStyle.lineAnchor;
            payload.position = regionStyle.position;
            payload.size = regionStyle.width;
            payload.textSize = regionStyle.textSize;
            payload.textSizeType = regionStyle.textSizeType;
            payload.verticalType = regionStyle.verticalType;
            cues.add(payload.build());
        }
        return cues;
    }

    @Override
    public int size() {
        return ((long[]) this.second).length;
    }

    /**
     * Only keys in the direct allow-list reach the parent. For EventPublisher, the parent's
     * instance is returned, so published events reach it.
     */
    @Override
    public Object get(Class type) {
        DependencyKey dependencyKey = DependencyKey.of(type);
        // The check runs before the parent is touched, so an undeclared type never reaches the
        // parent. Keys declared only as providers or sets are rejected here too.
        if (!((Set) this.first).contains(dependencyKey)) {
            String message = "Attempting to request an undeclared dependency " + type + ".";
            throw new IllegalDependencyException(message, 0);
        }
        return ((DependencyContainer) this.extra).get(type);
    }

    /**
     * Creates the handler on the first call and stores it in `third`, so later calls return that
     * same instance.
     */
    public MessageHandler getHandler() {
        if (this.third == null) {
            this.third = new ChannelHandler(this);
        }
        ChannelHandler handler = (ChannelHandler) this.third;
        KotlinIntrinsics.checkNotNull(handler);
        return handler;
    }

    /**
     * Requires `setUrl` to have run first. The tags are copied into a new `LinkedHashMap` before
     * being wrapped, so later changes to this builder's tag map do not reach the built request. No
     * tags means the shared empty map is used.
     */
    public RequestPipeline build() {
        RequestUrl requestUrl = (RequestUrl) this.second;
        if (requestUrl == null) {
            throw new IllegalStateException("url == null");
        }
        String method = (String) this.first;
        HeaderSet headers = ((HeaderStore) this.third).build();
        RequestPayload requestBody = (RequestPayload) this.fourth;
        Map tags = (Map) this.extra;
        KotlinIntrinsics.checkNotNullParameter("<this>", tags);
        Map unmodifiableMap;
        if (tags.isEmpty()) {
            unmodifiableMap = EmptyMaps.EMPTY;
        } else {
            unmodifiableMap = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            KotlinIntrinsics.checkNotNullExpressionValue("{\n    Collections.unmodi\u2026(LinkedHashMap(this))\n  }", unmodifiableMap);
        }
        return new RequestPipeline(requestUrl, method, headers, requestBody, unmodifiableMap);
    }

    @Override
    public final Object get(DependencyKey dependencyKey) {
        if (!((Set) this.first).contains(dependencyKey)) {
            throw new IllegalDependencyException("Attempting to request an undeclared dependency " + dependencyKey + ".", 0);
        }
        return ((DependencyContainer) this.extra).get(dependencyKey);
    }

    @Override
    public final ProviderBridge getProvider(DependencyKey dependencyKey) {
        if (!((Set) this.second).contains(dependencyKey)) {
            throw new IllegalDependencyException("Attempting to request an undeclared dependency Provider<" + dependencyKey + ">.", 0);
        }
        return ((DependencyContainer) this.extra).getProvider(dependencyKey);
    }

    @Override
    public final Object get() {
        Executor executor = (Executor) ((LazyProvider) this.first).get();
        BackendLookup backendLookup = (BackendLookup) ((LazyProvider) this.second).get();
        JobPlanner jobPlanner = (JobPlanner) ((InstanceProvider) this.third).get();
        EventRepository eventRepository = (EventRepository) ((LazyProvider) this.fourth).get();
        LockGuard lockGuard = (LockGuard) ((LazyProvider) this.extra).get();
        return new TaskScheduler(executor, backendLookup, jobPlanner, eventRepository, lockGuard);
    }

    @Override
    public long getLong(int i) {
        return ((long[]) this.second)[i];
    }

    /**
     * Keeps any values already stored under `name`, unlike `setHeader`, which removes them first.
     * Validation runs before the store changes, so a rejected header leaves the store untouched.
     */
    public void addHeader(String name, String value) {
        KotlinIntrinsics.checkNotNullParameter("value", value);
        HeaderStore headerStore = (HeaderStore) this.third;
        headerStore.getClass();
        Validators.checkName(name);
        Validators.checkValue(value, name);
        headerStore.put(name, value);
    }

    /**
     * Collects the name of every missing slot before throwing, so one message lists them all. With
     * `first` and `third` null, the message reads "Missing required properties: surface
     * surfaceGroupId". Slot mapping: `first` surface, `extra` sharedSurfaces, `second` mirrorMode,
     * `third` surfaceGroupId, `fourth` dynamicRange.
     */
    public OutputConfig buildSurfaceConfig() {
        String missing = this.first == null ? " surface" : "";
        if (this.extra == null) {
            missing = missing.concat(" sharedSurfaces");
        }
        if (this.second == null) {
            missing = Strings.concat(missing, " mirrorMode");
        }
        if (this.third == null) {
            missing = Strings.concat(missing, " surfaceGroupId");
        }
        if (this.fourth == null) {
            missing = Strings.concat(missing, " dynamicRange");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new OutputConfig(
                (SurfaceRef) this.first,
                (List) this.extra,
                (Integer) this.second,
                (Integer) this.third,
                (RangeProfile) this.fourth);
    }

    public AudioRanges buildAudioSettings() {
        // Only `first` (bitrate) and `fourth` (sampleRate) are required. `second`, `third` and
        // `extra` may be null and are passed on as null `Integer`s.
        String missing = this.first == null ? " bitrate" : "";
        if (this.fourth == null) {
            missing = Strings.concat(missing, " sampleRate");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new AudioRanges(
                (Range) this.first,
                (Integer) this.second,
                (Integer) this.third,
                (Range) this.fourth,
                (Integer) this.extra);
    }

    public AudioConfig buildAudioConfig() {
        String missing = "";
        if (missing.isEmpty()) {
            // Unboxing to `int` means a null slot throws `NullPointerException` here, before any
            // of the checks below.
            int audioSource = (Integer) this.first;
            int captureSampleRate = (Integer) this.second;
            int encodeSampleRate = (Integer) this.third;
            int channelCount = (Integer) this.fourth;
            int audioFormat = (Integer) this.extra;
            AudioConfig audioConfig = new AudioConfig(
                    audioSource,
                    captureSampleRate,
                    encodeSampleRate,
                    channelCount,
                    audioFormat);

            // -1 marks an unset source or format, and rates and channel count must be positive.
            // For example, `captureSampleRate` 0 and `audioFormat` -1 give "Required settings
            // missing or non-positive: captureSampleRate audioFormat". The config is built first
            // but only returned when every check passes.
            if (audioSource == -1) {
                missing = " audioSource";
            }
            if (captureSampleRate <= 0) {
                missing = missing.concat(" captureSampleRate");
            }
            if (encodeSampleRate <= 0) {
                missing = Strings.concat(missing, " encodeSampleRate");
            }
            if (channelCount <= 0) {
                missing = Strings.concat(missing, " channelCount");
            }
            if (audioFormat == -1) {
                missing = Strings.concat(missing, " audioFormat");
            }
            if (missing.isEmpty()) {
                return audioConfig;
            }
            throw new IllegalArgumentException("Required settings missing or non-positive:".concat(missing));

        } else {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
    }

    /**
     * Main thread only, and the primary surface must exist. Each surface is closed first. Its
     * action runs on the main thread once its close future completes, and
     * nonCancellationPropagating keeps cancellation of the listener chain from reaching that future.
     */
    public void release() {
        ThreadCheck.checkMainThread();
        RequestPipeline requestPipeline = (RequestPipeline) this.third;
        requestPipeline.getClass();
        ThreadCheck.checkMainThread();
        CaptureStageNode node = requestPipeline.node;
        Objects.requireNonNull(node);
        SurfaceWrapper primaryWrapper = requestPipeline.primaryWrapper;
        Objects.requireNonNull(primaryWrapper);
        SurfaceWrapper secondaryWrapper = requestPipeline.secondaryWrapper;
        // The primary surface is mandatory, and `requireNonNull` throws before any surface is
        // closed if it is absent.
        SurfaceRef primarySurface = node.surface;
        Objects.requireNonNull(primarySurface);
        primarySurface.close();
        Futures.nonCancellationPropagating(primarySurface.closeFuture).addListener(new CueAction(primaryWrapper, 0), CameraExecutors.mainThreadExecutor());
        // The postview surface is optional. Its completion action gets no wrapper.
        SurfaceRef postviewSurface = node.postviewSurface;
        if (postviewSurface != null) {
            postviewSurface.close();
            Futures.nonCancellationPropagating(node.postviewSurface.closeFuture).addListener(new CueAction(null, 1), CameraExecutors.mainThreadExecutor());
        }
        // A secondary surface only exists when the node was built with two formats, the RAW_SENSOR
        // plus JPEG case of the capture constructor.
        if (node.formats.size() > 1) {
            SurfaceRef secondarySurface = node.secondarySurface;
            if (secondarySurface != null) {
                secondarySurface.close();
                Futures.nonCancellationPropagating(node.secondarySurface.closeFuture).addListener(new CueAction(secondaryWrapper, 2), CameraExecutors.mainThreadExecutor());
            }
        }
        ((ResultMonitor) this.fourth).getClass();
    }

    /**
     * Links the two consumers to the resolution spec stored in `entry`, whose key supplies the
     * format, rotation and mirroring for each side. A consumer surface is passed on only when its
     * own resolution spec has `hasSurface`; otherwise that index gets null. Must be called on the
     * main thread.
     */
    public void linkConsumer(final ConsumerSurface primarySurface, final ConsumerSurface secondarySurface, final ResolutionSpec primaryResolution, final ResolutionSpec secondaryResolution, Map.Entry entry) {
        ResolutionSpec resolutionSpec = (ResolutionSpec) entry.getValue();
        ConsumerIndex primaryIndex = new ConsumerIndex(
                primaryResolution.spec.size,
                ((StreamKey) entry.getKey()).primary.format,
                primaryResolution.hasSurface ? primarySurface : null,
                ((StreamKey) entry.getKey()).primary.rotation,
                ((StreamKey) entry.getKey()).primary.mirroring);
        ConsumerIndex secondaryIndex = new ConsumerIndex(
                secondaryResolution.spec.size,
                ((StreamKey) entry.getKey()).secondary.format,
                secondaryResolution.hasSurface ? secondarySurface : null,
                ((StreamKey) entry.getKey()).secondary.rotation,
                ((StreamKey) entry.getKey()).secondary.mirroring);
        OutputSpec primarySpec = ((StreamKey) entry.getKey()).primary;
        resolutionSpec.getClass();
        // The state checks (main thread, not closed, not yet linked) all run before the `linked`
        // flag is set. A failed check therefore leaves the spec linkable.
        ThreadCheck.checkMainThread();
        resolutionSpec.checkNotClosed();
        Checks.checkState("Consumer can only be linked once.", !resolutionSpec.linked);
        // Set before the asynchronous work is scheduled, so a second call fails the check above
        // even while the first transformation is still pending.
        resolutionSpec.linked = true;
        ResolutionNode resolutionNode = resolutionSpec.node;

        // The transformation and the callback both run on the main-thread executor. The callback
        // receives this holder and the spec when the resolution node's future completes.
        Futures.addCallback(
                Futures.transformAsync(
                        resolutionNode.getFuture(),
                        new ResolutionTask(
                                resolutionSpec,
                                resolutionNode,
                                primarySpec.cropRect,
                                primaryIndex,
                                secondaryIndex),
                        CameraExecutors.mainThreadExecutor()),
                new ResolutionCallback(this, 0, resolutionSpec),
                CameraExecutors.mainThreadExecutor());
    }

    public void setHeader(String name, String value) {
        KotlinIntrinsics.checkNotNullParameter("value", value);
        HeaderStore headerStore = (HeaderStore) this.third;
        headerStore.getClass();
        Validators.checkName(name);
        Validators.checkValue(value, name);
        headerStore.remove(name);
        headerStore.put(name, value);
    }

    /**
     * The method and body are stored only after validation passes. An empty method is rejected. A
     * null body is rejected for POST, PUT, PATCH, PROPPATCH and REPORT, and a non-null body is
     * rejected for methods `HttpMethods.permitsRequestBody` refuses. For example, "GET" with a
     * null body is accepted, while "POST" with a null body throws.
     */
    public void setMethod(String method, RequestPayload body) {
        KotlinIntrinsics.checkNotNullParameter("method", method);
        if (method.length() <= 0) {
            throw new IllegalArgumentException("method.isEmpty() == true");
        } else if (body == null) {
            if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT")) {
                throw new IllegalArgumentException(Strings.concatAll("method ", method, " must have a request body.").toString());
            }
        } else if (!HttpMethods.permitsRequestBody(method)) {
            throw new IllegalArgumentException(Strings.concatAll("method ", method, " must not have a request body.").toString());
        }
        this.first = method;
        this.fourth = body;
    }

    public void runOnMainThread(Runnable command) {
        Context context = (Context) this.fourth;
        // For an `Activity`, `runOnUiThread` runs the command at once if the caller is already on
        // the UI thread. Any other context always posts the command to the main looper, so it runs
        // later.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(command);
            return;
        }
        new Handler(Looper.getMainLooper()).post(command);
    }

    public void setUrl(String url) {
        KotlinIntrinsics.checkNotNullParameter("url", url);
        // WebSocket schemes are mapped to their HTTP counterparts
        if (TextChecks.startsWith(url, "ws:", true)) {
            String substring = url.substring(3);
            KotlinIntrinsics.checkNotNullExpressionValue("this as java.lang.String).substring(startIndex)", substring);
            url = KotlinIntrinsics.stringPlus("http:", substring);
        } else if (TextChecks.startsWith(url, "wss:", true)) {
            String substring2 = url.substring(4);
            KotlinIntrinsics.checkNotNullExpressionValue("this as java.lang.String).substring(startIndex)", substring2);
            url = KotlinIntrinsics.stringPlus("https:", substring2);
        }
        KotlinIntrinsics.checkNotNullParameter("<this>", url);
        RequestUrlBuilder urlBuilder = new RequestUrlBuilder();
        // Parsed with no base URL, so `url` must be absolute. The built result replaces any URL
        // set earlier.
        urlBuilder.parse(null, url);
        this.second = urlBuilder.build();
    }

    @Override
    public final Set getSet(DependencyKey dependencyKey) {
        // Only direct set dependencies (injection 0, type 2) pass this check.
        if (!((Set) this.third).contains(dependencyKey)) {
            throw new IllegalDependencyException("Attempting to request an undeclared dependency Set<" + dependencyKey + ">.", 0);
        }
        return ((DependencyContainer) this.extra).getSet(dependencyKey);
    }

    @Override
    public final ProviderBridge getSetProvider(DependencyKey dependencyKey) {
        // Only deferred set dependencies (type 2 with injection neither 0 nor 2) pass this check.
        if (!((Set) this.fourth).contains(dependencyKey)) {
            throw new IllegalDependencyException("Attempting to request an undeclared dependency Provider<Set<" + dependencyKey + ">>.", 0);
        }
        return ((DependencyContainer) this.extra).getSetProvider(dependencyKey);
    }

    @Override
    public final ProviderBridge getProvider(Class type) {
        // Converts the class to a key, so the same declared-provider check applies as for the
        // key-based overload.
        return getProvider(DependencyKey.of(type));
    }

    @Override
    public final int indexOf(long timeUs) {
        long[] times = (long[]) this.second;
        int index = LongSearch.binarySearchCeil(times, timeUs, false);
        // A search result equal to the array length means no stored time qualifies, and that case
        // is reported as -1 instead of an out-of-range index.
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Each inner list of certificate bytes is printed as a bracketed group of quoted
                // Base64 strings. `Base64.DEFAULT` adds line breaks, so the output spans several
                // lines.
                StringBuilder builder = new StringBuilder();
                builder.append("FontRequest {mProviderAuthority: " + this.first + ", mProviderPackage: " + this.second + ", mQuery: " + this.third + ", mCertificates:");
                for (int i = 0; i < ((List) this.extra).size(); i++) {
                    builder.append(" [");
                    List certArray = (List) ((List) this.extra).get(i);
                    for (int j = 0; j < certArray.size(); j++) {
                        builder.append(" \"");
                        builder.append(Base64.encodeToString((byte[]) certArray.get(j), Base64.DEFAULT));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                }
                builder.append("}mCertificatesArray: 0");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Capture role, built on the main thread. The options are unpacked into `second`, the request
     * pipeline goes in `third`, the result monitor in `fourth` and the capture node in `extra`.
     * The node's surfaces, the pipeline's wrappers and the monitor's processing stages are then
     * wired to each other.
     */
    public ObjectHolder(CaptureOptions config, Size resolution, CameraCharacteristics characteristics, boolean externalReader) {
        kind = 2;
        ThreadCheck.checkMainThread();
        this.first = config;
        OptionUnpacker unpacker = (OptionUnpacker) config.retrieveOption(OptionKeys.OPTION_UNPACKER, null);
        // Without an unpacker the options cannot be converted, so construction stops here. The
        // error names the target, or the options' own text if no name is set.
        if (unpacker == null) {
            throw new IllegalStateException("Implementation is missing option unpacker for " + config.retrieveOption(TargetKeys.OPTION_TARGET_NAME, config.toString()));
        }
        OptionsBuilder builder = new OptionsBuilder();
        unpacker.unpack(config, builder);
        this.second = builder.build();
        RequestPipeline pipeline = new RequestPipeline(1);
        pipeline.current = null;
        pipeline.postview = null;
        this.third = pipeline;
        Executor executor = (Executor) config.retrieveOption(IoKeys.OPTION_IO_EXECUTOR, CameraExecutors.ioExecutor());
        Objects.requireNonNull(executor);
        ResultMonitor resultMonitor = new ResultMonitor(executor, characteristics);
        this.fourth = resultMonitor;
        ArrayList formats = new ArrayList<>();
        // A non-zero output mode asks for two outputs, RAW_SENSOR then JPEG. Every later
        // `formats.size() > 1` test keys on that case.
        if ((Integer) config.retrieveOption(CaptureKeys.OPTION_OUTPUT_MODE, 0) != 0) {
            formats.add(ImageFormat.RAW_SENSOR);
            formats.add(ImageFormat.JPEG);
        } else {
            // An explicit buffer format wins. Otherwise only JPEG_R and RAW_SENSOR are kept as
            // given, and any other value or no value gives JPEG, so YUV_420_888 becomes JPEG.
            Integer bufferFormat = (Integer) config.retrieveOption(CaptureOptions.OPTION_BUFFER_FORMAT, null);
            int format;
            if (bufferFormat != null) {
                format = bufferFormat;
            } else {
                Integer outputFormat = (Integer) config.retrieveOption(CaptureKeys.OPTION_OUTPUT_FORMAT, null);
                format = outputFormat != null && outputFormat == ImageFormat.JPEG_R ? ImageFormat.JPEG_R
                        : outputFormat != null && outputFormat == ImageFormat.RAW_SENSOR ? ImageFormat.RAW_SENSOR
                        : ImageFormat.JPEG;
            }
            formats.add(format);
        }
        int inputFormat = config.getInputFormat();
        if (config.retrieveOption(CaptureOptions.OPTION_READER_PROVIDER, null) != null) {
            throw new ClassCastException();
        }
        ConsumerSlot requestSlot = new ConsumerSlot();
        ConsumerSlot errorSlot = new ConsumerSlot();
        // The node receives the same request and error slots that are filled later in this
        // constructor. It is stored in `pipeline.node` only after the check below confirms the
        // pipeline has no node or primary wrapper yet.
        CaptureStageNode node = new CaptureStageNode(resolution, inputFormat, formats, externalReader, requestSlot, errorSlot);
        this.extra = node;
        Checks.checkState("CaptureNode does not support recreation yet.", pipeline.node == null && pipeline.primaryWrapper == null);
        pipeline.node = node;
        Pipeline listener = new Pipeline(pipeline, 1);
        boolean hasSecondary = formats.size() > 1;

        SurfaceTarget target;
        CameraCallback primaryCallback;
        CameraCallback secondaryCallback;
        CaptureSource requestSource;
        ImageReaderSurface secondaryReader;
        // Without an external reader, the constructor creates its own readers and routes their
        // capture callbacks through the splitter together with `listener`. With an external
        // reader, an image buffer becomes the target, doubles as `pipeline.postview` and receives
        // `listener` directly, and no secondary output exists.
        if (!externalReader) {
            ImageReaderSurface primaryReader;
            // With two formats the readers use fixed formats JPEG and RAW_SENSOR. With one format
            // the reader uses the config's input format.
            if (hasSecondary) {
                primaryReader = new ImageReaderSurface(resolution.getWidth(), resolution.getHeight(), ImageFormat.JPEG, 4);
                target = primaryReader;
                primaryCallback = SurfaceSplitter.attach(listener, primaryReader.captureCallback);
                secondaryReader = new ImageReaderSurface(resolution.getWidth(), resolution.getHeight(), ImageFormat.RAW_SENSOR, 4);
                secondaryCallback = SurfaceSplitter.attach(listener, secondaryReader.captureCallback);
            } else {
                primaryReader = new ImageReaderSurface(resolution.getWidth(), resolution.getHeight(), inputFormat, 4);
                target = primaryReader;
                primaryCallback = SurfaceSplitter.attach(listener, primaryReader.captureCallback);
                secondaryCallback = null;
                secondaryReader = null;
            }
            requestSource = new CaptureSource(pipeline, 0);
        } else {
            target = new L1_2(ImageBuffer.create(resolution.getWidth(), resolution.getHeight(), inputFormat, 4));
            pipeline.postview = target;
            requestSource = new CaptureSource(pipeline, 1);
            primaryCallback = listener;
            secondaryReader = null;
            secondaryCallback = null;
        }
        node.primaryCallback = primaryCallback;
        // Only the two-format internal-reader path produces a secondary callback, so single-format
        // and external-reader nodes keep it unset.
        if (hasSecondary && secondaryCallback != null) {
            node.secondaryCallback = secondaryCallback;
        }
        Surface surface = target.getSurface();
        Objects.requireNonNull(surface);
        // Each output surface can be assigned once per node. A second assignment fails this state
        // check.
        Checks.checkState("The surface is already set.", node.surface == null);
        node.surface = new OutputSurface(surface, resolution, inputFormat);
        pipeline.primaryWrapper = new SurfaceWrapper(target);
        // Target events are delivered on the main thread through the pipeline's callback.
        target.setListener(new ActionCallback(pipeline, 4), CameraExecutors.mainThreadExecutor());

        if (hasSecondary && secondaryReader != null) {
            Surface secondarySurface = secondaryReader.getSurface();
            Checks.checkState("The secondary surface is already set.", node.secondarySurface == null);
            node.secondarySurface = new OutputSurface(secondarySurface, resolution, inputFormat);
            pipeline.secondaryWrapper = new SurfaceWrapper(secondaryReader);
            secondaryReader.setListener(new ActionCallback(pipeline, 4), CameraExecutors.mainThreadExecutor());
        }
        // The request slot is filled with the source chosen in the branch above, and the error
        // slot always gets its own pipeline source.
        requestSlot.consumer = requestSource;
        errorSlot.consumer = new CaptureSource(pipeline, 2);
        ConsumerSlot inputSlot = new ConsumerSlot();
        ConsumerSlot postviewSlot = new ConsumerSlot();
        // The same `CaptureCallback` is shared by the pipeline and the monitor. Its input and
        // postview slots feed the monitor through the two adapters created just below.
        CaptureCallback callback = new CaptureCallback(inputSlot, postviewSlot, inputFormat, formats);
        pipeline.input = callback;
        resultMonitor.input = callback;
        inputSlot.consumer = new CaptureCallbackAdapter(resultMonitor, 0);
        postviewSlot.consumer = new CaptureCallbackAdapter(resultMonitor, 1);
        // Processing stages are created fresh for each monitor, so no stage is shared between
        // holders.
        resultMonitor.sequenceChecker = new SequenceChecker();
        resultMonitor.rotationStage = new RotationStage(resultMonitor.rotationHelper, 8);
        resultMonitor.bitmapStage = new BitmapStage(3);
        resultMonitor.resultStage = new ResultStage();
        resultMonitor.encodeStage = new EncodeStage(0);
        resultMonitor.decodeStage = new DecodeStage(4);
        resultMonitor.cropStage = new CropStage(3);

        // A YUV stage is added only for YUV_420_888 input or when the monitor already asks for YUV
        // output. Every other monitor is left without one.
        if (inputFormat == ImageFormat.YUV_420_888 || resultMonitor.yuvOutput) {
            resultMonitor.yuvStage = new YuvStage(4);
        }
    }
}
