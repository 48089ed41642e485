/*
 * Builds and caches the app's shared services. The single INSTANCE exposes getters, and each
 * getter returns an object that a private static create method builds on first request and a
 * Kotlin Lazy then keeps for the life of the process. Factories reach other services through
 * INSTANCE getters, so one request can build a whole dependency chain. For example,
 * getSessionCacheInteractor can trigger the sync, hosts, navigation and account-settings
 * factories. The shared building blocks are single-thread coroutine dispatchers, two Json
 * configurations, two REST client factories that differ only in which Json they get, and the
 * AppStorage, DbAdapterProvider and TermiusApplication singletons. getExportDataCollector is not
 * cached and returns a new object on every call.
 */
package app.di;

import android.content.Context;

import com.crystalnix.termius.libtermius.wrappers.NewConnectionFlowQueue;
import com.crystalnix.termius.libtermius.wrappers.SessionLogAnalyticsInteractor;
import com.server.auditor.ssh.client.app.AppStorage;
import com.server.auditor.ssh.client.app.TermiusApplication;
import com.server.auditor.ssh.client.app.repo.InAppNotificationsApiRepository;
import com.server.auditor.ssh.client.app.repo.InAppNotificationsRepository;
import com.server.auditor.ssh.client.billing.BillingApiRepo;
import com.server.auditor.ssh.client.billing.BillingInteractor;
import com.server.auditor.ssh.client.billing.BillingRepo;
import com.server.auditor.ssh.client.database.adapters.ChainHostsDBAdapter;
import com.server.auditor.ssh.client.database.adapters.CompletionDBAdapter;
import com.server.auditor.ssh.client.database.adapters.GroupDBAdapter;
import com.server.auditor.ssh.client.database.adapters.HostsDBAdapter;
import com.server.auditor.ssh.client.database.adapters.IdentityDBAdapter;
import com.server.auditor.ssh.client.database.adapters.KnownHostsDBAdapter;
import com.server.auditor.ssh.client.database.adapters.MultiKeyDBAdapter;
import com.server.auditor.ssh.client.database.adapters.PFRulesDBAdapter;
import com.server.auditor.ssh.client.database.adapters.ProxyDBAdapter;
import com.server.auditor.ssh.client.database.adapters.SnippetDBAdapter;
import com.server.auditor.ssh.client.database.adapters.SnippetHostDBAdapter;
import com.server.auditor.ssh.client.database.adapters.SnippetPackageDBAdapter;
import com.server.auditor.ssh.client.database.adapters.SshCertificateDBAdapter;
import com.server.auditor.ssh.client.database.adapters.SshConfigDBAdapter;
import com.server.auditor.ssh.client.database.adapters.SshConfigIdentityDBAdapter;
import com.server.auditor.ssh.client.database.adapters.SshKeyDBAdapter;
import com.server.auditor.ssh.client.database.adapters.TagDBAdapter;
import com.server.auditor.ssh.client.database.adapters.TagHostDBAdapter;
import com.server.auditor.ssh.client.database.adapters.TelnetConfigDBAdapter;
import com.server.auditor.ssh.client.database.adapters.TelnetConfigIdentityDBAdapter;
import com.server.auditor.ssh.client.database.adapters.credentialssharing.SharedSshConfigIdentityDBAdapter;
import com.server.auditor.ssh.client.database.adapters.credentialssharing.SharedTelnetConfigIdentityDBAdapter;
import com.server.auditor.ssh.client.fragments.hostngroups.HostsGroupsState;
import com.server.auditor.ssh.client.help.HelpCenter;
import com.server.auditor.ssh.client.interactors.AppContextInteractor;
import com.server.auditor.ssh.client.interactors.HostsDbAdapterRepo;
import com.server.auditor.ssh.client.interactors.HostsInteractor;
import com.server.auditor.ssh.client.interactors.SessionLogInteractor;
import com.server.auditor.ssh.client.interactors.UserInteractor;
import com.server.auditor.ssh.client.interactors.survey.CustomerSurveyCachedDataInteractor;
import com.server.auditor.ssh.client.interactors.survey.SurveyAnswerInteractor;
import com.server.auditor.ssh.client.interactors.survey.SurveyInteractor;
import com.server.auditor.ssh.client.interactors.survey.SurveySyncInteractor;
import com.server.auditor.ssh.client.navigation.NavigationManager;
import com.server.auditor.ssh.client.repositories.auth.AuthRepo;
import com.server.auditor.ssh.client.repositories.auth.DevicePasswordRecoveryApiRepo;
import com.server.auditor.ssh.client.repositories.auth.LoginApiRepo;
import com.server.auditor.ssh.client.repositories.team.TeamMembersOnlineCacheRepository;
import com.server.auditor.ssh.client.synchronization.SyncServiceHelper;
import com.server.auditor.ssh.client.synchronization.api.models.MobileDeviceHelper;
import com.server.auditor.ssh.client.synchronization.retrofit.SyncRestApiClientFactory;
import com.server.auditor.ssh.client.utils.analytics.AnalyticsManager;

import analytics.AnalyticsEventInteractor;

import api.IdentityInteractor;
import api.SessionLogAnalyticsRepo;

import cache.TeamMembersCache;
import cache.TeamOnlineCache;

import config.SettingsReader;

import data.CachedSettingsRepo;
import data.CompletionInteractor;
import data.ConfigHelper;
import data.ContextInteractor;
import data.HostDataInteractor;
import data.KeyValueInteractor;
import data.SessionLogAdapter;
import data.SessionLogRepo;
import data.SharedSyncApiRepo;
import data.SshKeyApiRepo;
import data.SurveyAnalytics;
import data.SurveyApiRepo;
import data.SurveyDisplayChecker;
import data.SurveyStorage;
import data.SurveyTriggerChecker;
import data.SyncTrigger;
import data.TeamInteractor;

import device.DeviceInfoInteractor;

import domain.AccountSettingsRepo;
import domain.AuthRepoSession;
import domain.PasswordRecoveryInteractor;
import domain.SessionCacheInteractor;
import domain.SyncDataInteractor;
import domain.TeamRepo;

import export.DataExportInteractor;
import export.DataExportRepo;
import export.DataExportState;
import export.ExportDataCollector;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import keys.SshKeyInteractor;

import keyvalue.KeyValueStorage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

import login.AuthApiRepo;

import logs.SessionLogsInteractor;
import app.sessionlog.SessionLogsStorageRepository;

import offers.OfferStorage;

import platform.PlatformClock;
import platform.PlatformFiles;
import platform.PlatformInfo;

import preferences.KeyValueRepo;

import purchases.PurchaseStorage;

import repository.AccountApiRepo;
import repository.AuthRequestFactory;
import repository.GroupInteractor;
import repository.KeyValueStorageRepo;
import repository.PasswordRecoveryApiRepo;
import repository.SessionSetupInteractor;
import repository.SettingsApiRepo;
import repository.SnippetInteractor;
import repository.SshConfigInteractor;
import repository.SyncCacheRepo;
import repository.SyncDataApiRepo;
import repository.SyncInteractor;
import repository.SyncPolicy;
import repository.TeamApiRepo;
import repository.TelnetConfigInteractor;

import settings.InsensitiveSettingsRepo;
import settings.SettingsRepo;

import sync.SharedSyncInteractor;

import util.AppEnvironment;

/**
 * Holds no per-instance state, because every cached service sits in a static field. Whichever
 * reference a caller uses, it sees the same objects.
 */
public final class ServiceLocator {

    /**
     * Declared before every Lazy field. No factory runs during class initialization, because each
     * Lazy only stores its factory until the first getValue; by then INSTANCE and all fields are
     * set. A factory that led back to a getter still being initialized would re-enter its own
     * factory, so new dependencies must not form a cycle.
     */
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    // Executors

    private static final Lazy<ExecutorCoroutineDispatcher> primaryExecutor = LazyKt.lazy(ServiceLocator::createPrimaryExecutor);
    /**
     * A second one-thread dispatcher with its own thread and queue. Work sent here does not wait
     * behind the primary dispatcher's queue. This Lazy and the others built without a mode use
     * Kotlin's synchronized mode, so concurrent first calls still create only one pool.
     */
    private static final Lazy<ExecutorCoroutineDispatcher> secondaryExecutor = LazyKt.lazy(ServiceLocator::createSecondaryExecutor);
    /**
     * A third independent one-thread dispatcher, built the same way as the primary and secondary
     * ones.
     */
    private static final Lazy<ExecutorCoroutineDispatcher> tertiaryExecutor = LazyKt.lazy(ServiceLocator::createTertiaryExecutor);

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private ServiceLocator() {}

    /**
     * Most API repos and interactors here receive this dispatcher. Blocks dispatched to it run one
     * at a time on its single thread, so a long blocking call delays every other user of it.
     */
    public final ExecutorCoroutineDispatcher getPrimaryExecutor() {
        return primaryExecutor.getValue();
    }

    public final ExecutorCoroutineDispatcher getSecondaryExecutor() {
        return secondaryExecutor.getValue();
    }

    public final ExecutorCoroutineDispatcher getTertiaryExecutor() {
        return tertiaryExecutor.getValue();
    }

    /**
     * newFixedThreadPool(1) gives one worker thread with an unbounded FIFO queue. ExecutorsKt.from
     * wraps it as a coroutine dispatcher. This class never shuts the pool down, so once created
     * its thread remains.
     */
    private static final ExecutorCoroutineDispatcher createPrimaryExecutor() {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        return ExecutorsKt.from(executor);
    }

    /**
     * Same construction as createPrimaryExecutor, giving a separate thread and queue.
     */
    private static final ExecutorCoroutineDispatcher createSecondaryExecutor() {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        return ExecutorsKt.from(executor);
    }

    /**
     * Same construction again; it shares nothing with the primary or secondary pools.
     */
    private static final ExecutorCoroutineDispatcher createTertiaryExecutor() {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        return ExecutorsKt.from(executor);
    }

    /**
     * LazyThreadSafetyMode.NONE takes no lock. If two threads ask before the first value is
     * stored, both may run createJsonLenient and receive different, identically configured
     * instances.
     */
    private static final Lazy<Json> jsonLenient = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createJsonLenient);

    /**
     * The Json used by most factories here: the default REST client factory, the key-value-backed
     * caches, the session log repo and HostsInteractor.
     */
    public final Json getJsonLenient() {
        return jsonLenient.getValue();
    }

    /**
     * Json(Json.Default, ...) starts from the default configuration and applies the builder, so
     * every option not set in configureJsonLenient keeps its default value.
     */
    private static final Json createJsonLenient() {
        return JsonKt.Json(Json.Default, builder -> applyJsonLenient(builder));
    }

    /**
     * Public and returning Unit so it matches the Kotlin function type the Json builder expects.
     * Other code can apply the same two options to its own builder through it.
     */
    public static Unit applyJsonLenient(JsonBuilder builder) {
        return configureJsonLenient(builder);
    }

    /**
     * With ignoreUnknownKeys, decoding skips properties the target class lacks instead of failing,
     * so {"id":1,"extra":2} decodes into a class that has only id. Lenient parsing also accepts
     * relaxed JSON such as unquoted keys or string values.
     */
    private static final Unit configureJsonLenient(JsonBuilder builder) {
        builder.setIgnoreUnknownKeys(true);
        builder.setLenient(true);
        return Unit.INSTANCE;
    }

    /**
     * Uses the default synchronized mode, unlike jsonLenient, so concurrent first calls build one
     * shared instance.
     */
    private static final Lazy<Json> jsonStrict = LazyKt.lazy(ServiceLocator::createJsonStrict);

    /**
     * In this class it is passed only to syncRestApiClientFactoryR.
     */
    public final Json getJsonStrict() {
        return jsonStrict.getValue();
    }

    private static final Json createJsonStrict() {
        return JsonKt.Json(Json.Default, builder -> applyJsonStrict(builder));
    }

    public static Unit applyJsonStrict(JsonBuilder builder) {
        return configureJsonStrict(builder);
    }

    /**
     * Sets the same two options as the lenient config and adds explicitNulls=false. When encoding,
     * null-valued properties are left out instead of written as null. When decoding, a missing
     * nullable property is read as null. Example: an object with name="a" and note=null encodes as
     * {"name":"a"}.
     */
    private static final Unit configureJsonStrict(JsonBuilder builder) {
        builder.setExplicitNulls(false);
        builder.setIgnoreUnknownKeys(true);
        builder.setLenient(true);
        return Unit.INSTANCE;
    }

    /**
     * Like the other Lazy fields created with LazyThreadSafetyMode.NONE from here through
     * groupInteractor, this one takes no lock. Concurrent first access from several threads can
     * run the factory more than once and hand out different instances.
     */
    private static final Lazy<NavigationManager> navigationManager = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createNavigationManager);

    public final NavigationManager getNavigationManager() {
        return navigationManager.getValue();
    }

    /**
     * Every dependency comes through an INSTANCE getter, so the notification repos, SyncPolicy,
     * SshConfigInteractor and SyncInteractor are built first if needed. They are the same objects
     * other callers receive. AnalyticsManager and AppStorage come from their own singletons.
     */
    private static final NavigationManager createNavigationManager() {
        ServiceLocator locator = INSTANCE;
        InAppNotificationsRepository notificationsRepo = locator.getInAppNotificationsRepo();
        InAppNotificationsApiRepository notificationsApiRepo = locator.getInAppNotificationsApiRepository();
        SyncPolicy policy = locator.getSyncPolicy();
        SshConfigInteractor sshConfig = locator.getSshConfigInteractor();
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        SyncInteractor sync = locator.getSyncInteractor();
        AppStorage storage = AppStorage.getInstance();
        return new NavigationManager(notificationsRepo, notificationsApiRepo, policy, sshConfig, analytics, sync, storage);
    }

    private static final Lazy<UserInteractor> userInteractor = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createUserInteractor);

    public final UserInteractor getUserInteractor() {
        return userInteractor.getValue();
    }

    /**
     * Wraps AppStorage's insensitive key-value repository with the lenient Json, so stored JSON
     * with extra fields still decodes.
     */
    private static final UserInteractor createUserInteractor() {
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        Json json = INSTANCE.getJsonLenient();
        return new UserInteractor(keyValueRepository, json);
    }

    private static final Lazy<HelpCenter> helpCenter = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createHelpCenter);

    public final HelpCenter getHelpCenter() {
        return helpCenter.getValue();
    }

    /**
     * Reads the application context from TermiusApplication at first request and keeps it inside
     * the cached HelpCenter.
     */
    private static final HelpCenter createHelpCenter() {
        Context context = TermiusApplication.getTermiusAppContext();
        return new HelpCenter(context);
    }

    private static final Lazy<InAppNotificationsRepository> inAppNotificationsRepo = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createInAppNotificationsRepo);

    public final InAppNotificationsRepository getInAppNotificationsRepo() {
        return inAppNotificationsRepo.getValue();
    }

    /**
     * Built from the same two inputs as UserInteractor: the insensitive key-value repository and
     * the lenient Json.
     */
    private static final InAppNotificationsRepository createInAppNotificationsRepo() {
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        Json json = INSTANCE.getJsonLenient();
        return new InAppNotificationsRepository(keyValueRepository, json);
    }

    private static final Lazy<SyncPolicy> syncPolicy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createSyncPolicy);

    public final SyncPolicy getSyncPolicy() {
        return syncPolicy.getValue();
    }

    /**
     * The policy receives functions, not values. Each evaluation therefore reads the current
     * foreground flag and clock instead of a snapshot taken at construction.
     */
    private static final SyncPolicy createSyncPolicy() {
        return new SyncPolicy(() -> isAppInForeground(), () -> getCurrentTimeMillis());
    }

    /**
     * Delegates to TermiusApplication's static foreground flag, read each time the policy calls
     * it.
     */
    private static final boolean isAppInForeground() {
        return TermiusApplication.isAppInForeground();
    }

    /**
     * Wall-clock milliseconds since the epoch. It jumps if the device clock is changed, which any
     * interval computed from it will reflect.
     */
    private static final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The REST client factory that uses the lenient Json. Most API repos here are built on it.
     */
    private static final Lazy<SyncRestApiClientFactory> syncRestApiClientFactory = LazyKt.lazy(ServiceLocator::createSyncRestApiClientFactory);

    public final SyncRestApiClientFactory getSyncRestApiClientFactory() {
        return syncRestApiClientFactory.getValue();
    }

    /**
     * Synchronized lazy around a factory whose only input is the lenient Json.
     */
    private static final SyncRestApiClientFactory createSyncRestApiClientFactory() {
        return new SyncRestApiClientFactory(INSTANCE.getJsonLenient());
    }

    /**
     * Same class, but built with the strict Json, so null properties are omitted when encoding.
     * ContextInteractor, HostDataInteractor, BillingApiRepo, SshKeyApiRepo, LoginApiRepo and
     * SyncDataApiRepo use this one.
     */
    private static final Lazy<SyncRestApiClientFactory> syncRestApiClientFactoryR = LazyKt.lazy(ServiceLocator::createSyncRestApiClientFactoryR);

    /**
     * Choosing between this getter and getSyncRestApiClientFactory only changes which Json
     * configuration the resulting clients use.
     */
    public final SyncRestApiClientFactory getSyncRestApiClientFactoryR() {
        return syncRestApiClientFactoryR.getValue();
    }

    private static final SyncRestApiClientFactory createSyncRestApiClientFactoryR() {
        return new SyncRestApiClientFactory(INSTANCE.getJsonStrict());
    }

    private static final Lazy<InAppNotificationsApiRepository> inAppNotificationsApiRepository = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createInAppNotificationsApiRepository);

    public final InAppNotificationsApiRepository getInAppNotificationsApiRepository() {
        return inAppNotificationsApiRepository.getValue();
    }

    /**
     * Uses the default REST factory and the primary dispatcher, so its requests share that
     * one-thread queue with the other API repos.
     */
    private static final InAppNotificationsApiRepository createInAppNotificationsApiRepository() {
        return new InAppNotificationsApiRepository(INSTANCE.getSyncRestApiClientFactory(), INSTANCE.getPrimaryExecutor());
    }

    private static final Lazy<SyncInteractor> syncInteractor = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createSyncInteractor);

    public final SyncInteractor getSyncInteractor() {
        return syncInteractor.getValue();
    }

    /**
     * Unlike most API-backed objects here, it also receives the lenient Json directly, alongside
     * the default factory and primary dispatcher.
     */
    private static final SyncInteractor createSyncInteractor() {
        return new SyncInteractor(INSTANCE.getSyncRestApiClientFactory(), INSTANCE.getPrimaryExecutor(), INSTANCE.getJsonLenient());
    }

    private static final Lazy<TeamInteractor> teamInteractor = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createTeamInteractor);

    public final TeamInteractor getTeamInteractor() {
        return teamInteractor.getValue();
    }

    /**
     * Same pairing as the other default-factory repos: lenient-Json REST factory and primary
     * dispatcher.
     */
    private static final TeamInteractor createTeamInteractor() {
        return new TeamInteractor(INSTANCE.getSyncRestApiClientFactory(), INSTANCE.getPrimaryExecutor());
    }

    private static final Lazy<SshConfigInteractor> sshConfigInteractor = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createSshConfigInteractor);

    public final SshConfigInteractor getSshConfigInteractor() {
        return sshConfigInteractor.getValue();
    }

    /**
     * Receives the KeyValueRepo from getHostsDbInteractor, the same instance SnippetInteractor and
     * the session setup's SettingsRepo get.
     */
    private static final SshConfigInteractor createSshConfigInteractor() {
        return new SshConfigInteractor(INSTANCE.getHostsDbInteractor());
    }

    private static final Lazy<TelnetConfigInteractor> telnetConfigInteractor = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createTelnetConfigInteractor);

    public final TelnetConfigInteractor getTelnetConfigInteractor() {
        return telnetConfigInteractor.getValue();
    }

    /**
     * Needs only the insensitive key-value repository, with no network or Json dependency.
     */
    private static final TelnetConfigInteractor createTelnetConfigInteractor() {
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        return new TelnetConfigInteractor(keyValueRepository);
    }

    /**
     * Holds the device password-recovery repo from the auth package, a different class from the
     * PasswordRecoveryApiRepo built in createPasswordRecoveryInteractor.
     */
    private static final Lazy<DevicePasswordRecoveryApiRepo> passwordRecoveryRepo = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createPasswordRecoveryRepo);

    public final DevicePasswordRecoveryApiRepo getPasswordRecoveryRepo() {
        return passwordRecoveryRepo.getValue();
    }

    /**
     * Built on the lenient-Json REST factory and the primary dispatcher.
     */
    private static final DevicePasswordRecoveryApiRepo createPasswordRecoveryRepo() {
        return new DevicePasswordRecoveryApiRepo(INSTANCE.getSyncRestApiClientFactory(), INSTANCE.getPrimaryExecutor());
    }

    private static final Lazy<GroupInteractor> groupInteractor = LazyKt.lazy(LazyThreadSafetyMode.NONE, ServiceLocator::createGroupInteractor);

    public final GroupInteractor getGroupInteractor() {
        return groupInteractor.getValue();
    }

    /**
     * Collects 16 adapters from DbAdapterProvider, each fetched by a fresh getInstance call. The
     * interactor gets Dispatchers.IO rather than one of the single-thread dispatchers, so its
     * database work runs on the shared IO pool and not in the primary queue.
     */
    private static final GroupInteractor createGroupInteractor() {
        GroupDBAdapter groupAdapter = DbAdapterProvider.getInstance().getGroupDBAdapter();
        SshConfigDBAdapter sshConfigAdapter = DbAdapterProvider.getInstance().getSshConfigDBAdapter();
        TelnetConfigDBAdapter telnetConfigAdapter = DbAdapterProvider.getInstance().getTelnetConfigDBAdapter();
        HostsDBAdapter hostsAdapter = DbAdapterProvider.getInstance().getHostDBAdapter();
        IdentityDBAdapter identityAdapter = DbAdapterProvider.getInstance().getIdentityDBAdapter();
        PFRulesDBAdapter pfRulesAdapter = DbAdapterProvider.getInstance().getPFRulesDBAdapter();
        TagDBAdapter tagAdapter = DbAdapterProvider.getInstance().getTagDBAdapter();
        TagHostDBAdapter tagHostAdapter = DbAdapterProvider.getInstance().getTagHostDBAdapter();
        SnippetHostDBAdapter snippetHostAdapter = DbAdapterProvider.getInstance().getSnippetHostDBAdapter();
        ProxyDBAdapter proxyAdapter = DbAdapterProvider.getInstance().getProxyDBAdapter();
        SnippetDBAdapter snippetAdapter = DbAdapterProvider.getInstance().getSnippetDBAdapter();
        KnownHostsDBAdapter knownHostsAdapter = DbAdapterProvider.getInstance().getKnownHostsDBAdapter();
        ChainHostsDBAdapter chainHostsAdapter = DbAdapterProvider.getInstance().getChainHostsDBAdapter();
        SshKeyDBAdapter sshKeyAdapter = DbAdapterProvider.getInstance().getSshKeyDBAdapter();
        SshCertificateDBAdapter sshCertificateAdapter = DbAdapterProvider.getInstance().getSshCertificateDBAdapter();
        SnippetPackageDBAdapter snippetPackageAdapter = DbAdapterProvider.getInstance().getSnippetPackageDBAdapter();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        return new GroupInteractor(groupAdapter, sshConfigAdapter, telnetConfigAdapter, hostsAdapter, identityAdapter,
                pfRulesAdapter, tagAdapter, tagHostAdapter, snippetHostAdapter, proxyAdapter, snippetAdapter,
                knownHostsAdapter, chainHostsAdapter, sshKeyAdapter, sshCertificateAdapter, snippetPackageAdapter,
                dispatcher);
    }

    private static final Lazy<SurveyStorage> surveyStorage = LazyKt.lazy(ServiceLocator::createSurveyStorage);

    /**
     * Built from the insensitive key-value repository and Dispatchers.IO.
     */
    private static final SurveyStorage createSurveyStorage() {
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        return new SurveyStorage(keyValueRepository, dispatcher);
    }

    private static final Lazy<SurveyApiRepo> surveyApiRepo = LazyKt.lazy(ServiceLocator::createSurveyApiRepo);

    public final SurveyApiRepo getSurveyApiRepo() {
        return surveyApiRepo.getValue();
    }

    /**
     * Gets the same two inputs as SurveyStorage, the insensitive key-value repository and
     * Dispatchers.IO, and no REST factory or dispatcher from this class.
     */
    private static final SurveyApiRepo createSurveyApiRepo() {
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        return new SurveyApiRepo(keyValueRepository, dispatcher);
    }

    /**
     * Cached, so HostsInteractor and any other caller share the two team caches built inside it.
     */
    private static final Lazy<TeamMembersOnlineCacheRepository> teamMembersOnlineCacheRepo = LazyKt.lazy(ServiceLocator::createTeamMembersOnlineCacheRepo);

    public final TeamMembersOnlineCacheRepository getTeamMembersOnlineCacheRepo() {
        return teamMembersOnlineCacheRepo.getValue();
    }

    /**
     * Builds two caches, for members and online state, each over AppStorage's KeyValueStorage with
     * the lenient Json. It also creates a new ConfigHelper instead of using the cached one from
     * getConfigHelper.
     */
    private static final TeamMembersOnlineCacheRepository createTeamMembersOnlineCacheRepo() {
        ConfigHelper configHelper = new ConfigHelper();
        KeyValueStorage membersStorage = AppStorage.getInstance().getKeyValueStorage();
        ServiceLocator locator = INSTANCE;
        Json membersJson = locator.getJsonLenient();
        TeamMembersCache membersCache = new TeamMembersCache(membersStorage, membersJson);
        KeyValueStorage onlineStorage = AppStorage.getInstance().getKeyValueStorage();
        Json onlineJson = locator.getJsonLenient();
        TeamOnlineCache onlineCache = new TeamOnlineCache(onlineStorage, onlineJson);
        KeyValueStorage keyValueStorage = AppStorage.getInstance().getKeyValueStorage();
        return new TeamMembersOnlineCacheRepository(configHelper, membersCache, onlineCache, keyValueStorage);
    }

    private static final Lazy<KeyValueInteractor> keyValueInteractor = LazyKt.lazy(ServiceLocator::createKeyValueInteractor);

    public final KeyValueInteractor getKeyValueInteractor() {
        return keyValueInteractor.getValue();
    }

    /**
     * Wraps AppStorage's KeyValueStorage, not the insensitive key-value repository most other
     * factories use.
     */
    private static final KeyValueInteractor createKeyValueInteractor() {
        KeyValueStorage keyValueStorage = AppStorage.getInstance().getKeyValueStorage();
        return new KeyValueInteractor(keyValueStorage);
    }

    private static final Lazy<ContextInteractor> contextInteractor = LazyKt.lazy(ServiceLocator::createContextInteractor);

    public final ContextInteractor getContextInteractor() {
        return contextInteractor.getValue();
    }

    /**
     * Uses the strict-Json REST factory with the primary dispatcher.
     */
    private static final ContextInteractor createContextInteractor() {
        return new ContextInteractor(INSTANCE.getSyncRestApiClientFactoryR(), INSTANCE.getPrimaryExecutor());
    }

    private static final Lazy<HostDataInteractor> hostDataInteractor = LazyKt.lazy(ServiceLocator::createHostDataInteractor);

    public final HostDataInteractor getHostDataInteractor() {
        return hostDataInteractor.getValue();
    }

    /**
     * Also uses the strict-Json factory, so the host data it sends omits null fields.
     */
    private static final HostDataInteractor createHostDataInteractor() {
        return new HostDataInteractor(INSTANCE.getSyncRestApiClientFactoryR(), INSTANCE.getPrimaryExecutor());
    }

    /**
     * A one-thread dispatcher separate from the primary, secondary and tertiary ones. In this
     * class only HostsInteractor receives it.
     */
    private static final Lazy<ExecutorCoroutineDispatcher> singleThreadExecutor = LazyKt.lazy(ServiceLocator::createSingleThreadExecutor);

    public final ExecutorCoroutineDispatcher getSingleThreadExecutor() {
        return singleThreadExecutor.getValue();
    }

    /**
     * newSingleThreadExecutor runs tasks one at a time in submission order, and its thread count
     * cannot be changed later by casting the executor.
     */
    private static final ExecutorCoroutineDispatcher createSingleThreadExecutor() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        return ExecutorsKt.from(executor);
    }

    private static final Lazy<HostsInteractor> hostsInteractor = LazyKt.lazy(ServiceLocator::createHostsInteractor);

    public final HostsInteractor getHostsInteractor() {
        return hostsInteractor.getValue();
    }

    /**
     * Requesting this builds the team cache repository, key-value interactor, host data interactor
     * and context interactor first if they do not exist yet. Host work runs on its own
     * single-thread dispatcher, so it is serialized without waiting on the primary queue.
     */
    private static final HostsInteractor createHostsInteractor() {
        ServiceLocator locator = INSTANCE;
        TeamMembersOnlineCacheRepository repository = locator.getTeamMembersOnlineCacheRepo();
        KeyValueInteractor keyValue = locator.getKeyValueInteractor();
        HostDataInteractor hostData = locator.getHostDataInteractor();
        ContextInteractor context = locator.getContextInteractor();
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        SyncServiceHelper helper = DbAdapterProvider.getInstance().getSyncServiceHelper();
        ExecutorCoroutineDispatcher executor = locator.getSingleThreadExecutor();
        Json json = locator.getJsonLenient();
        return new HostsInteractor(repository, keyValue, hostData, context, keyValueRepository, helper, executor, json);
    }

    private static final Lazy<SessionLogAnalyticsRepo> sessionAnalyticsRepo = LazyKt.lazy(ServiceLocator::createSessionAnalyticsRepo);

    public final SessionLogAnalyticsRepo getSessionAnalyticsRepo() {
        return sessionAnalyticsRepo.getValue();
    }

    /**
     * Lenient-Json REST factory plus the primary dispatcher.
     */
    private static final SessionLogAnalyticsRepo createSessionAnalyticsRepo() {
        return new SessionLogAnalyticsRepo(INSTANCE.getSyncRestApiClientFactory(), INSTANCE.getPrimaryExecutor());
    }

    private static final Lazy<IdentityInteractor> identityInteractor = LazyKt.lazy(ServiceLocator::createIdentityInteractor);

    public final IdentityInteractor getIdentityInteractor() {
        return identityInteractor.getValue();
    }

    /**
     * Same construction as the session analytics repo: lenient-Json REST factory and primary
     * dispatcher.
     */
    private static final IdentityInteractor createIdentityInteractor() {
        return new IdentityInteractor(INSTANCE.getSyncRestApiClientFactory(), INSTANCE.getPrimaryExecutor());
    }

    private static final Lazy<ConfigHelper> configHelper = LazyKt.lazy(ServiceLocator::createConfigHelper);

    public final ConfigHelper getConfigHelper() {
        return configHelper.getValue();
    }

    /**
     * The cached instance. createTeamMembersOnlineCacheRepo creates its own separate ConfigHelper.
     */
    private static final ConfigHelper createConfigHelper() {
        return new ConfigHelper();
    }

    /**
     * Not a Lazy. One function object is created at class initialization and shared by all
     * callers, and each invocation reads the token again through provideToken.
     */
    private static final Function0<Integer> tokenProvider = () -> provideToken();

    /**
     * Callers can keep this function and still get the current token later, because the value is
     * fetched at each invoke, not when the provider is obtained.
     */
    public final Function0<Integer> getTokenProvider() {
        return tokenProvider;
    }

    /**
     * Returns whatever AppStorage holds at call time; nothing here caches the token.
     */
    private static final Integer provideToken() {
        return AppStorage.getInstance().getToken();
    }

    private static final Lazy<CompletionInteractor> completionInteractor = LazyKt.lazy(ServiceLocator::createCompletionInteractor);

    public final CompletionInteractor getCompletionInteractor() {
        return completionInteractor.getValue();
    }

    /**
     * Wraps only the completion adapter from DbAdapterProvider.
     */
    private static final CompletionInteractor createCompletionInteractor() {
        CompletionDBAdapter adapter = DbAdapterProvider.getInstance().getCompletionDBAdapter();
        return new CompletionInteractor(adapter);
    }

    private static final Lazy<CustomerSurveyCachedDataInteractor> customerSurveyInteractor = LazyKt.lazy(ServiceLocator::createCustomerSurveyCachedDataInteractor);

    /**
     * SurveyInteractor, SurveyAnswerInteractor and SshKeyInteractor all receive this same cached
     * instance, so their survey state lives in one object.
     */
    public final CustomerSurveyCachedDataInteractor getCustomerSurveyInteractor() {
        return customerSurveyInteractor.getValue();
    }

    /**
     * Persists through the insensitive key-value repository and decodes with the lenient Json.
     */
    private static final CustomerSurveyCachedDataInteractor createCustomerSurveyCachedDataInteractor() {
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        Json json = INSTANCE.getJsonLenient();
        return new CustomerSurveyCachedDataInteractor(keyValueRepository, json);
    }

    private static final Lazy<SurveyInteractor> surveyInteractor = LazyKt.lazy(ServiceLocator::createSurveyInteractor);

    public final SurveyInteractor getSurveyInteractor() {
        return surveyInteractor.getValue();
    }

    /**
     * Creates a new SurveySyncInteractor over SyncServiceHelper. It is not shared with the one
     * SurveyAnswerInteractor builds for itself.
     */
    private static final SurveyInteractor createSurveyInteractor() {
        CustomerSurveyCachedDataInteractor interactor = INSTANCE.getCustomerSurveyInteractor();
        SyncServiceHelper helper = DbAdapterProvider.getInstance().getSyncServiceHelper();
        SurveySyncInteractor surveySync = new SurveySyncInteractor(helper);
        return new SurveyInteractor(interactor, surveySync);
    }

    private static final Lazy<SurveyAnswerInteractor> surveyAnswerInteractor = LazyKt.lazy(ServiceLocator::createSurveyAnswerInteractor);

    public final SurveyAnswerInteractor getSurveyAnswerInteractor() {
        return surveyAnswerInteractor.getValue();
    }

    /**
     * The session log repo and adapter come from cached getters and both sit over
     * SessionLogStorage.INSTANCE. The trigger checker, display checker, SurveyAnalytics and
     * SurveySyncInteractor are new objects owned by this interactor. The connection flow queue is
     * the library singleton.
     */
    private static final SurveyAnswerInteractor createSurveyAnswerInteractor() {
        AppStorage storage = AppStorage.getInstance();
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        SurveyTriggerChecker triggerChecker = new SurveyTriggerChecker();
        SurveyDisplayChecker displayChecker = new SurveyDisplayChecker();
        ServiceLocator locator = INSTANCE;
        SessionLogRepo logRepo = locator.getSessionLogRepo();
        SessionLogAdapter logAdapter = locator.getSessionLogAdapter();
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        SurveyAnalytics surveyAnalytics = new SurveyAnalytics(analytics);
        CustomerSurveyCachedDataInteractor interactor = locator.getCustomerSurveyInteractor();
        SyncServiceHelper helper = DbAdapterProvider.getInstance().getSyncServiceHelper();
        SurveySyncInteractor surveySync = new SurveySyncInteractor(helper);
        NewConnectionFlowQueue queue = NewConnectionFlowQueue.INSTANCE;
        return new SurveyAnswerInteractor(storage, keyValueRepository, logRepo, logAdapter, triggerChecker,
                displayChecker, surveyAnalytics, interactor, surveySync, queue);
    }

    private static final Lazy<AnalyticsEventInteractor> analyticsEventInteractor = LazyKt.lazy(ServiceLocator::createAnalyticsEventInteractor);

    public final AnalyticsEventInteractor getAnalyticsEventInteractor() {
        return analyticsEventInteractor.getValue();
    }

    /**
     * Has no dependencies, so caching only keeps a single shared instance.
     */
    private static final AnalyticsEventInteractor createAnalyticsEventInteractor() {
        return new AnalyticsEventInteractor();
    }

    /**
     * Although named hostsDbInteractor, the field holds a KeyValueRepo; its getter has the
     * matching name.
     */
    private static final Lazy<KeyValueRepo> hostsDbInteractor = LazyKt.lazy(ServiceLocator::createHostsDbInteractor);

    public final KeyValueRepo getHostsDbInteractor() {
        return hostsDbInteractor.getValue();
    }

    /**
     * CoroutineScope adds a Job when the context lacks one, so work launched in this scope runs on
     * Dispatchers.Default under a single cancellable parent. This class passes the scope on and
     * keeps no other reference to it.
     */
    private static final KeyValueRepo createHostsDbInteractor() {
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        return new KeyValueRepo(keyValueRepository, scope);
    }

    private static final Lazy<SnippetInteractor> snippetInteractor = LazyKt.lazy(ServiceLocator::createSnippetInteractor);

    public final SnippetInteractor getSnippetInteractor() {
        return snippetInteractor.getValue();
    }

    /**
     * Shares the KeyValueRepo with SshConfigInteractor rather than building its own.
     */
    private static final SnippetInteractor createSnippetInteractor() {
        return new SnippetInteractor(INSTANCE.getHostsDbInteractor());
    }

    private static final Lazy<BillingRepo> billingRepo = LazyKt.lazy(ServiceLocator::createBillingRepo);

    public final BillingRepo getBillingRepo() {
        return billingRepo.getValue();
    }

    /**
     * Delegates construction to BillingRepo's companion default.
     */
    private static final BillingRepo createBillingRepo() {
        return BillingRepo.Companion.createDefault();
    }

    private static final Lazy<BillingInteractor> billingInteractor = LazyKt.lazy(ServiceLocator::createBillingInteractor);

    public final BillingInteractor getBillingInteractor() {
        return billingInteractor.getValue();
    }

    /**
     * BillingApiRepo uses the strict-Json factory and the primary dispatcher. OfferStorage and
     * PurchaseStorage each wrap the insensitive key-value repository. These helpers are created
     * once, inside this factory, and are reachable only through the cached BillingInteractor.
     */
    private static final BillingInteractor createBillingInteractor() {
        ServiceLocator locator = INSTANCE;
        BillingRepo repo = locator.getBillingRepo();
        SyncRestApiClientFactory factory = locator.getSyncRestApiClientFactoryR();
        ExecutorCoroutineDispatcher executor = locator.getPrimaryExecutor();
        BillingApiRepo apiRepo = new BillingApiRepo(factory, executor);
        InsensitiveKeyValueRepository offerRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        OfferStorage offerStorage = new OfferStorage(offerRepository);
        InsensitiveKeyValueRepository purchaseRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        PurchaseStorage purchaseStorage = new PurchaseStorage(purchaseRepository);
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        return new BillingInteractor(repo, apiRepo, offerStorage, purchaseStorage, analytics);
    }

    private static final Lazy<HostsDbAdapterRepo> hostsDbAdapters = LazyKt.lazy(ServiceLocator::createHostsDbAdapters);

    public final HostsDbAdapterRepo getHostsDbAdapters() {
        return hostsDbAdapters.getValue();
    }

    /**
     * Collects 21 adapters, including the identity, shared-credential and multi-key adapters that
     * GroupInteractor does not receive. No dispatcher is passed, unlike createGroupInteractor.
     */
    private static final HostsDbAdapterRepo createHostsDbAdapters() {
        HostsDBAdapter hostsAdapter = DbAdapterProvider.getInstance().getHostDBAdapter();
        GroupDBAdapter groupAdapter = DbAdapterProvider.getInstance().getGroupDBAdapter();
        SnippetPackageDBAdapter snippetPackageAdapter = DbAdapterProvider.getInstance().getSnippetPackageDBAdapter();
        SnippetDBAdapter snippetAdapter = DbAdapterProvider.getInstance().getSnippetDBAdapter();
        IdentityDBAdapter identityAdapter = DbAdapterProvider.getInstance().getIdentityDBAdapter();
        PFRulesDBAdapter pfRulesAdapter = DbAdapterProvider.getInstance().getPFRulesDBAdapter();
        SshKeyDBAdapter sshKeyAdapter = DbAdapterProvider.getInstance().getSshKeyDBAdapter();
        KnownHostsDBAdapter knownHostsAdapter = DbAdapterProvider.getInstance().getKnownHostsDBAdapter();
        ProxyDBAdapter proxyAdapter = DbAdapterProvider.getInstance().getProxyDBAdapter();
        SnippetHostDBAdapter snippetHostAdapter = DbAdapterProvider.getInstance().getSnippetHostDBAdapter();
        ChainHostsDBAdapter chainHostsAdapter = DbAdapterProvider.getInstance().getChainHostsDBAdapter();
        SshCertificateDBAdapter sshCertificateAdapter = DbAdapterProvider.getInstance().getSshCertificateDBAdapter();
        SshConfigIdentityDBAdapter sshConfigIdentityAdapter = DbAdapterProvider.getInstance().getSshConfigIdentityDBAdapter();
        SshConfigDBAdapter sshConfigAdapter = DbAdapterProvider.getInstance().getSshConfigDBAdapter();
        TelnetConfigDBAdapter telnetConfigAdapter = DbAdapterProvider.getInstance().getTelnetConfigDBAdapter();
        TelnetConfigIdentityDBAdapter telnetConfigIdentityAdapter = DbAdapterProvider.getInstance().getTelnetConfigIdentityDBAdapter();
        SharedSshConfigIdentityDBAdapter sharedSshConfigIdentityAdapter = DbAdapterProvider.getInstance().getSharedSshConfigIdentityDBAdapter();
        SharedTelnetConfigIdentityDBAdapter sharedTelnetConfigIdentityAdapter = DbAdapterProvider.getInstance().getSharedTelnetConfigIdentityDBAdapter();
        MultiKeyDBAdapter multiKeyAdapter = DbAdapterProvider.getInstance().getMultiKeyDBAdapter();
        TagDBAdapter tagAdapter = DbAdapterProvider.getInstance().getTagDBAdapter();
        TagHostDBAdapter tagHostAdapter = DbAdapterProvider.getInstance().getTagHostDBAdapter();
        return new HostsDbAdapterRepo(hostsAdapter, groupAdapter, snippetPackageAdapter, snippetAdapter, identityAdapter,
                pfRulesAdapter, sshKeyAdapter, knownHostsAdapter, proxyAdapter, snippetHostAdapter, chainHostsAdapter,
                sshCertificateAdapter, sshConfigIdentityAdapter, sshConfigAdapter, telnetConfigAdapter,
                telnetConfigIdentityAdapter, sharedSshConfigIdentityAdapter, sharedTelnetConfigIdentityAdapter,
                multiKeyAdapter, tagAdapter, tagHostAdapter);
    }

    private static final Lazy<SessionLogInteractor> sessionLogInteractor = LazyKt.lazy(ServiceLocator::createSessionLogInteractor);

    public final SessionLogInteractor getSessionLogInteractor() {
        return sessionLogInteractor.getValue();
    }

    /**
     * Captures the application context from TermiusApplication at first request.
     */
    private static final SessionLogInteractor createSessionLogInteractor() {
        Context context = TermiusApplication.getTermiusAppContext();
        return new SessionLogInteractor(context);
    }

    private static final Lazy<AppContextInteractor> appContextInteractor = LazyKt.lazy(ServiceLocator::createAppContextInteractor);

    public final AppContextInteractor getAppContextInteractor() {
        return appContextInteractor.getValue();
    }

    /**
     * Combines the application context with the insensitive key-value repository.
     */
    private static final AppContextInteractor createAppContextInteractor() {
        Context context = TermiusApplication.getTermiusAppContext();
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        return new AppContextInteractor(context, keyValueRepository);
    }

    private static final Lazy<SharedSyncInteractor> sharedSyncInteractor = LazyKt.lazy(ServiceLocator::createSharedSyncInteractor);

    public final SharedSyncInteractor getSharedSyncInteractor() {
        return sharedSyncInteractor.getValue();
    }

    /**
     * SyncTrigger wraps the DbAdapterProvider's SyncServiceHelper. SharedSyncApiRepo uses the
     * lenient-Json factory and the primary dispatcher. The AppEnvironment singleton completes the
     * inputs.
     */
    private static final SharedSyncInteractor createSharedSyncInteractor() {
        SyncServiceHelper helper = DbAdapterProvider.getInstance().getSyncServiceHelper();
        SyncTrigger trigger = new SyncTrigger(helper);
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        ServiceLocator locator = INSTANCE;
        SyncRestApiClientFactory factory = locator.getSyncRestApiClientFactory();
        ExecutorCoroutineDispatcher executor = locator.getPrimaryExecutor();
        SharedSyncApiRepo apiRepo = new SharedSyncApiRepo(factory, executor);
        AppEnvironment environment = AppEnvironment.INSTANCE;
        return new SharedSyncInteractor(trigger, keyValueRepository, apiRepo, environment);
    }

    /**
     * Although named keyValueRepo, the field holds an AccountSettingsRepo; the getter keeps the
     * same name.
     */
    private static final Lazy<AccountSettingsRepo> keyValueRepo = LazyKt.lazy(ServiceLocator::createKeyValueRepo);

    public final AccountSettingsRepo getKeyValueRepo() {
        return keyValueRepo.getValue();
    }

    /**
     * AccountApiRepo and SettingsApiRepo both use the lenient-Json factory and the primary
     * dispatcher, so their requests queue on the same thread. InsensitiveSettingsRepo wraps
     * another fetch of the insensitive key-value repository.
     */
    private static final AccountSettingsRepo createKeyValueRepo() {
        AppStorage storage = AppStorage.getInstance();
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        ServiceLocator locator = INSTANCE;
        SyncRestApiClientFactory accountFactory = locator.getSyncRestApiClientFactory();
        ExecutorCoroutineDispatcher accountExecutor = locator.getPrimaryExecutor();
        AccountApiRepo accountApiRepo = new AccountApiRepo(accountFactory, accountExecutor);
        SyncRestApiClientFactory settingsFactory = locator.getSyncRestApiClientFactory();
        ExecutorCoroutineDispatcher settingsExecutor = locator.getPrimaryExecutor();
        SettingsApiRepo settingsApiRepo = new SettingsApiRepo(settingsFactory, settingsExecutor);
        InsensitiveKeyValueRepository settingsRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        InsensitiveSettingsRepo settingsRepo = new InsensitiveSettingsRepo(settingsRepository);
        return new AccountSettingsRepo(storage, keyValueRepository, accountApiRepo, settingsApiRepo, settingsRepo);
    }

    /**
     * Named mobileDeviceHelper, but it holds the DeviceInfoInteractor built from a
     * MobileDeviceHelper.
     */
    private static final Lazy<DeviceInfoInteractor> mobileDeviceHelper = LazyKt.lazy(ServiceLocator::createMobileDeviceHelper);

    public final DeviceInfoInteractor getMobileDeviceHelper() {
        return mobileDeviceHelper.getValue();
    }

    /**
     * Pairs a new MobileDeviceHelper with AppStorage's KeyValueStorage.
     */
    private static final DeviceInfoInteractor createMobileDeviceHelper() {
        MobileDeviceHelper helper = new MobileDeviceHelper();
        KeyValueStorage keyValueStorage = AppStorage.getInstance().getKeyValueStorage();
        return new DeviceInfoInteractor(helper, keyValueStorage);
    }

    private static final Lazy<TeamRepo> teamRepo = LazyKt.lazy(ServiceLocator::createTeamRepo);

    public final TeamRepo getTeamRepo() {
        return teamRepo.getValue();
    }

    /**
     * Uses the cached DeviceInfoInteractor from getMobileDeviceHelper and a new TeamApiRepo on the
     * lenient-Json factory and the primary dispatcher.
     */
    private static final TeamRepo createTeamRepo() {
        ServiceLocator locator = INSTANCE;
        return new TeamRepo(locator.getMobileDeviceHelper(), new TeamApiRepo(locator.getSyncRestApiClientFactory(), locator.getPrimaryExecutor()));
    }

    private static final Lazy<PasswordRecoveryInteractor> passwordRecoveryInteractor = LazyKt.lazy(ServiceLocator::createPasswordRecoveryInteractor);

    public final PasswordRecoveryInteractor getPasswordRecoveryInteractor() {
        return passwordRecoveryInteractor.getValue();
    }

    /**
     * Builds a PasswordRecoveryApiRepo from the repository package, separate from the
     * DevicePasswordRecoveryApiRepo cached in passwordRecoveryRepo.
     */
    private static final PasswordRecoveryInteractor createPasswordRecoveryInteractor() {
        ServiceLocator locator = INSTANCE;
        return new PasswordRecoveryInteractor(new PasswordRecoveryApiRepo(locator.getSyncRestApiClientFactory(), locator.getPrimaryExecutor()));
    }

    private static final Lazy<SshKeyInteractor> sshKeyInteractor = LazyKt.lazy(ServiceLocator::createSshKeyInteractor);

    public final SshKeyInteractor getSshKeyInteractor() {
        return sshKeyInteractor.getValue();
    }

    /**
     * SshKeyApiRepo uses the strict-Json factory. The cached survey data interactor and
     * AppEnvironment are passed alongside it.
     */
    private static final SshKeyInteractor createSshKeyInteractor() {
        ServiceLocator locator = INSTANCE;
        return new SshKeyInteractor(new SshKeyApiRepo(locator.getSyncRestApiClientFactoryR(), locator.getPrimaryExecutor()),
                locator.getCustomerSurveyInteractor(), AppEnvironment.INSTANCE);
    }

    private static final Lazy<SessionCacheInteractor> sessionCacheInteractor = LazyKt.lazy(ServiceLocator::createSessionCacheInteractor);

    public final SessionCacheInteractor getSessionCacheInteractor() {
        return sessionCacheInteractor.getValue();
    }

    /**
     * The largest graph here. Requesting it builds SyncInteractor, HostsInteractor,
     * NavigationManager, SshConfigInteractor and AccountSettingsRepo, with their own chains, if
     * they do not exist yet. CachedSettingsRepo, HostsGroupsState, SettingsRepo and
     * DataExportState are new objects reachable only through the setup. The export and
     * session-logs interactors are passed as synchronized Lazy values, so their factories run only
     * when the setup first reads them, and at most once per Lazy.
     */
    private static final SessionCacheInteractor createSessionCacheInteractor() {
        ServiceLocator locator = INSTANCE;
        SyncInteractor sync = locator.getSyncInteractor();
        KeyValueStorage keyValueStorage = AppStorage.getInstance().getKeyValueStorage();
        AppStorage storage = AppStorage.getInstance();
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        AppEnvironment environment = AppEnvironment.INSTANCE;
        HostsInteractor hosts = locator.getHostsInteractor();
        NavigationManager navigation = locator.getNavigationManager();
        SshConfigInteractor sshConfig = locator.getSshConfigInteractor();
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        Json settingsJson = locator.getJsonLenient();
        CachedSettingsRepo cachedSettingsRepo = new CachedSettingsRepo(keyValueRepository, settingsJson);
        HostsGroupsState hostsGroupsState = new HostsGroupsState();
        KeyValueRepo hostsKeyValueRepo = locator.getHostsDbInteractor();
        SettingsRepo settingsRepo = new SettingsRepo(hostsKeyValueRepo);
        PlatformInfo platformInfo = PlatformInfo.Companion.getInstance();
        DataExportState exportState = new DataExportState();
        Lazy<DataExportInteractor> exportInteractor = LazyKt.lazy(() -> createDataExportInteractor());
        Lazy<SessionLogsInteractor> sessionLogsInteractor = LazyKt.lazy(() -> createSessionLogsInteractor());
        Json json = locator.getJsonLenient();
        SessionSetupInteractor setup = new SessionSetupInteractor(keyValueStorage, storage, analytics, environment, hosts,
                navigation, sshConfig, cachedSettingsRepo, settingsRepo, hostsGroupsState, platformInfo, exportState,
                exportInteractor, sessionLogsInteractor, json);
        // The same cached AccountSettingsRepo that getKeyValueRepo returns to other callers.
        AccountSettingsRepo accountSettingsRepo = locator.getKeyValueRepo();
        return new SessionCacheInteractor(sync, setup, accountSettingsRepo);
    }

    /**
     * Runs at most once per SessionSetupInteractor, when its Lazy is first read. It takes a new
     * collector from getExportDataCollector and settings through a new InsensitiveSettingsRepo and
     * SettingsReader.
     */
    private static final DataExportInteractor createDataExportInteractor() {
        InsensitiveKeyValueRepository keyValueRepository = AppStorage.getInstance().getInsensitiveKeyValueRepository();
        InsensitiveSettingsRepo settingsRepo = new InsensitiveSettingsRepo(keyValueRepository);
        SettingsReader reader = new SettingsReader(settingsRepo);
        ExportDataCollector collector = INSTANCE.getExportDataCollector();
        DataExportRepo repo = new DataExportRepo(reader, collector);
        return new DataExportInteractor(repo);
    }

    /**
     * Combines the platform's default file access with a new SessionLogsStorageRepository; nothing
     * here is shared with other services.
     */
    private static final SessionLogsInteractor createSessionLogsInteractor() {
        return new SessionLogsInteractor(PlatformFiles.Companion.createDefault(), new SessionLogsStorageRepository());
    }

    /**
     * Cached, so AuthRepoSession, AuthApiRepo and SyncDataInteractor all share one
     * KeyValueStorageRepo.
     */
    private static final Lazy<KeyValueStorageRepo> keyValueStorageRepo = LazyKt.lazy(ServiceLocator::createKeyValueStorageRepo);

    public final KeyValueStorageRepo getKeyValueStorageRepo() {
        return keyValueStorageRepo.getValue();
    }

    /**
     * Wraps both AppStorage's KeyValueStorage and the AppStorage singleton itself.
     */
    private static final KeyValueStorageRepo createKeyValueStorageRepo() {
        KeyValueStorage keyValueStorage = AppStorage.getInstance().getKeyValueStorage();
        AppStorage storage = AppStorage.getInstance();
        return new KeyValueStorageRepo(keyValueStorage, storage);
    }

    private static final Lazy<AuthRepo> authRepo = LazyKt.lazy(ServiceLocator::createAuthRepo);

    public final AuthRepo getAuthRepo() {
        return authRepo.getValue();
    }

    /**
     * Lenient-Json REST factory and primary dispatcher.
     */
    private static final AuthRepo createAuthRepo() {
        return new AuthRepo(INSTANCE.getSyncRestApiClientFactory(), INSTANCE.getPrimaryExecutor());
    }

    private static final Lazy<AuthRepoSession> authRepoSession = LazyKt.lazy(ServiceLocator::createAuthRepoSession);

    public final AuthRepoSession getAuthRepoSession() {
        return authRepoSession.getValue();
    }

    /**
     * Joins the cached AuthRepo with the cached KeyValueStorageRepo, building either first if
     * needed.
     */
    private static final AuthRepoSession createAuthRepoSession() {
        return new AuthRepoSession(INSTANCE.getAuthRepo(), INSTANCE.getKeyValueStorageRepo());
    }

    private static final Lazy<SyncCacheRepo> syncCacheRepo = LazyKt.lazy(ServiceLocator::createSyncCacheRepo);

    public final SyncCacheRepo getSyncCacheRepo() {
        return syncCacheRepo.getValue();
    }

    /**
     * Gets the lenient-Json factory, the primary dispatcher and the lenient Json itself.
     * AuthApiRepo reuses this cached instance.
     */
    private static final SyncCacheRepo createSyncCacheRepo() {
        return new SyncCacheRepo(INSTANCE.getSyncRestApiClientFactory(), INSTANCE.getPrimaryExecutor(), INSTANCE.getJsonLenient());
    }

    private static final Lazy<AuthApiRepo> authApiRepo = LazyKt.lazy(ServiceLocator::createAuthApiRepo);

    public final AuthApiRepo getAuthApiRepo() {
        return authApiRepo.getValue();
    }

    /**
     * A new AuthRequestFactory and a LoginApiRepo on the strict-Json factory are created here. The
     * sync cache and key-value storage repos are the cached ones, so AuthApiRepo shares their
     * state with other users.
     */
    private static final AuthApiRepo createAuthApiRepo() {
        AuthRequestFactory requestFactory = new AuthRequestFactory();
        ServiceLocator locator = INSTANCE;
        SyncCacheRepo cacheRepo = locator.getSyncCacheRepo();
        SyncRestApiClientFactory factory = locator.getSyncRestApiClientFactoryR();
        ExecutorCoroutineDispatcher executor = locator.getPrimaryExecutor();
        LoginApiRepo loginApiRepo = new LoginApiRepo(factory, executor);
        KeyValueStorageRepo storageRepo = locator.getKeyValueStorageRepo();
        AppStorage storage = AppStorage.getInstance();
        return new AuthApiRepo(requestFactory, cacheRepo, loginApiRepo, storageRepo, storage);
    }

    /**
     * Named teamApiRepo, but it holds the SyncDataInteractor; the getter keeps the same name.
     */
    private static final Lazy<SyncDataInteractor> teamApiRepo = LazyKt.lazy(ServiceLocator::createSyncDataInteractor);

    public final SyncDataInteractor getTeamApiRepo() {
        return teamApiRepo.getValue();
    }

    /**
     * SyncDataApiRepo uses the strict-Json factory and the primary dispatcher, and is combined
     * with the cached KeyValueStorageRepo and AppStorage.
     */
    private static final SyncDataInteractor createSyncDataInteractor() {
        ServiceLocator locator = INSTANCE;
        SyncRestApiClientFactory factory = locator.getSyncRestApiClientFactoryR();
        ExecutorCoroutineDispatcher executor = locator.getPrimaryExecutor();
        SyncDataApiRepo apiRepo = new SyncDataApiRepo(factory, executor);
        KeyValueStorageRepo storageRepo = locator.getKeyValueStorageRepo();
        AppStorage storage = AppStorage.getInstance();
        return new SyncDataInteractor(apiRepo, storageRepo, storage);
    }

    private static final Lazy<SessionLogRepo> sessionLogRepo = LazyKt.lazy(ServiceLocator::createSessionLogRepo);

    public final SessionLogRepo getSessionLogRepo() {
        return sessionLogRepo.getValue();
    }

    /**
     * Reads and writes through SessionLogStorage.INSTANCE, the same storage object the
     * SessionLogAdapter wraps, so both views see one store.
     */
    private static final SessionLogRepo createSessionLogRepo() {
        return new SessionLogRepo(SessionLogStorage.INSTANCE, INSTANCE.getJsonLenient(), AppEnvironment.INSTANCE);
    }

    private static final Lazy<SessionLogAdapter> sessionLogAdapter = LazyKt.lazy(ServiceLocator::createSessionLogAdapter);

    public final SessionLogAdapter getSessionLogAdapter() {
        return sessionLogAdapter.getValue();
    }

    /**
     * Shares SessionLogStorage.INSTANCE with SessionLogRepo.
     */
    private static final SessionLogAdapter createSessionLogAdapter() {
        return new SessionLogAdapter(SessionLogStorage.INSTANCE);
    }

    private static final Lazy<SessionLogAnalyticsInteractor> sessionLogAnalytics = LazyKt.lazy(ServiceLocator::createSessionLogAnalytics);

    public final SessionLogAnalyticsInteractor getSessionLogAnalytics() {
        return sessionLogAnalytics.getValue();
    }

    /**
     * Uses the platform clock singleton as its only dependency.
     */
    private static final SessionLogAnalyticsInteractor createSessionLogAnalytics() {
        return new SessionLogAnalyticsInteractor(PlatformClock.Companion.getInstance());
    }

    public static final int DEFAULT_POOL_SIZE = 8;

    /**
     * Not cached. Each call fetches eight adapters from DbAdapterProvider and returns a new
     * ExportDataCollector, so a caller that needs one shared collector has to keep it itself. The
     * adapters are a subset of those in HostsDbAdapterRepo.
     */
    public final ExportDataCollector getExportDataCollector() {
        GroupDBAdapter groupAdapter = DbAdapterProvider.getInstance().getGroupDBAdapter();
        HostsDBAdapter hostsAdapter = DbAdapterProvider.getInstance().getHostDBAdapter();
        SnippetPackageDBAdapter snippetPackageAdapter = DbAdapterProvider.getInstance().getSnippetPackageDBAdapter();
        SnippetDBAdapter snippetAdapter = DbAdapterProvider.getInstance().getSnippetDBAdapter();
        IdentityDBAdapter identityAdapter = DbAdapterProvider.getInstance().getIdentityDBAdapter();
        SshKeyDBAdapter sshKeyAdapter = DbAdapterProvider.getInstance().getSshKeyDBAdapter();
        KnownHostsDBAdapter knownHostsAdapter = DbAdapterProvider.getInstance().getKnownHostsDBAdapter();
        PFRulesDBAdapter pfRulesAdapter = DbAdapterProvider.getInstance().getPFRulesDBAdapter();
        return new ExportDataCollector(groupAdapter, hostsAdapter, snippetPackageAdapter, snippetAdapter, identityAdapter,
                sshKeyAdapter, knownHostsAdapter, pfRulesAdapter);
    }
}
