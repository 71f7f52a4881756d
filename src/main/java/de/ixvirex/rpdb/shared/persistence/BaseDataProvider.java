/*
 * Shared base for providers that call the server through Retrofit. authenticate and
 * checkPreconditions guard each request, and execute runs a call and turns failures into typed
 * exceptions. notifyError shows auth and network errors in the injected message view. Auth
 * failures are stored in the static authState, lastAuthFailure and lastException, which every
 * provider shares, so later requests fail fast for six minutes. registerProvider and
 * updateRegistered collect EntryStore instances and save them offline in one batch on a thread
 * pool, either scheduled about a minute ahead or run at once.
 */
package de.ixvirex.rpdb.shared.persistence;

import de.ixvirex.rpdb.android.shared.scheduler.AndroidScheduler;
import de.ixvirex.rpdb.shared.api.response.BulkResponse;
import de.ixvirex.rpdb.shared.api.response.ErrorResponse;
import de.ixvirex.rpdb.shared.inject.Inject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.gson.reflect.TypeToken;

import app.core.ApiClientFactory;
import app.core.AppEnvironment;
import app.core.AuthType;
import app.core.BulkResponseException;
import app.core.DatabaseInfo;
import app.core.LocalizedStrings;
import app.core.Logger2;
import app.core.MessageView;
import app.core.NoNetworkException;
import app.core.ProviderUpdateTask;
import app.core.ResponseException;
import app.core.RpdbConfig;
import app.core.ServerErrorException;
import app.core.SyncState;
import app.core.TaskScheduler;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseDataProvider {
	/**
	 * Static, so every provider shares it; guarded by locking the list itself, and it holds each
	 * store at most once.
	 */
	public static final ArrayList<EntryStore> pendingProviders = new ArrayList<>();

	@Inject
	private static TaskScheduler scheduler;

	public Logger2 activeLogger;
	protected @Inject MessageView responseView;
	protected @Inject ApiClientFactory apiClient;
	@Inject
	protected AppEnvironment systemUtils;
	@Inject
	RpdbConfig globalConfig;
	@Inject
	SyncState userConfig;

	/**
	 * The last auth error thrown. checkPreconditions rethrows it while the lockout lasts, and a
	 * successful authenticate clears it.
	 */
	public static DatabaseInfo lastException;
	/**
	 * A 401 with an unreadable body sets -1, and a parsed 401 sets 0. Requests are blocked only
	 * while the value is -1 or 0, and the lock resets it to 99.
	 */
	public static int authState = 99;
	/**
	 * Read only while authState is -1 or 0, to measure the six-minute lockout.
	 */
	public static LocalDateTime lastAuthFailure = LocalDateTime.now();

	/**
	 * This method has to be called before each that will initiate a server request
	 * 
	 * @throws Exception
	 */
	public final void authenticate() throws Exception {
		try {
			// Credentials are checked as well, and any precondition error is shown before it is
			// rethrown.
			checkPreconditions(true);
		} catch (Exception e) {
			notifyError(e);
			throw e;
		}
		// Passing the checks drops the cached error, so a later lockout throws a new DatabaseInfo
		// chosen by authState.
		lastException = null;
	}

	/**
	 * This method has to be called before each request to the server. It throws
	 * exceptions and acts as guard.
	 */
	public final void checkPreconditions(boolean checkCredentials) throws Exception {
		if (globalConfig.getApiUrl() == null || globalConfig.getApiUrl().isEmpty()) {
			throw new DatabaseInfo(AuthType.NO_URL);
		}
		globalConfig.getApiUrl();
		// A missing network connection throws before credentials or the lockout are checked.
		if (!((AppEnvironment) systemUtils).hasNetworkConnection()) {
			throw new NoNetworkException();
		} else if (checkCredentials && (userConfig.getApiKey() == null || userConfig.getApiKey().isEmpty())
				&& (userConfig.username == null || userConfig.username.isBlank()
						|| userConfig.getPassword().isBlank())) {
			// Requires either an API key, or both a username and a password. Example: an empty key
			// with username "a" and a blank password throws NO_CREDENTIALS.
			throw new DatabaseInfo(AuthType.NO_CREDENTIALS);
		} else if ((authState == -1 || authState == 0)) {
			// Allow reauthentication after 6 minutes
			if (ChronoUnit.SECONDS.between(lastAuthFailure, LocalDateTime.now()) > 360) {
				// After more than 360 seconds the lock is lifted and this request proceeds;
				// reaching this branch means the credential check above already passed.
				activeLogger.logFormat("i", "Resetting lock for failed authentications: last check {0} minutes before",
						ChronoUnit.MINUTES.between(lastAuthFailure, LocalDateTime.now()));
				authState = 99;
				return;
			} else if (lastException != null) {
				// Within the window the cached error is rethrown, and without one the exception
				// type follows authState.
				throw lastException;
			} else if (authState == -1) {
				throw new DatabaseInfo(AuthType.BASIC_AUTH);
			} else if (authState == 0) {
				// State 0 reports username/password when no API key is set, and API key otherwise.
				throw new DatabaseInfo(userConfig.getApiKey() == null ? AuthType.USERNAME_PASSWORD : AuthType.API_KEY);
			}
		}
	}

	/**
	 * Returns the response for 2xx codes and throws otherwise. Each thrown exception is first
	 * passed to notifyError, which shows only auth and network errors.
	 */
	public final <T> Response<T> execute(Call<T> call, Class<?> clazz) throws Exception {
		Response<T> response;
		try {
			response = call.execute();
		} catch (Exception e) {
			try {
				// An IOException with no network connection is replaced by NoNetworkException so
				// the user sees the network message; other exceptions pass through unchanged.
				if (e instanceof IOException) {
					globalConfig.getApiUrl();
					if (!((AppEnvironment) systemUtils).hasNetworkConnection()) {
						throw new NoNetworkException();
					}
				}
				throw e;
			} catch (Exception f) {
				notifyError(f);
				throw f;
			}
		}
		if (response.code() < 200 || response.code() >= 300) {
			try {
				// Replaces the configured base URL with a slash, giving a path relative to it for
				// error reports.
				String path = call.request().url().toString().replace(globalConfig.getApiUrl(), "/");
				handleErrorResponse(response, path, clazz);
			} catch (Exception e) {
				notifyError(e);
				throw e;
			}
		} else {
			String path = call.request().url().encodedPath();
			// Only successful entry, attribute and update requests notify the message view.
			if (path.contains("/entry") || path.contains("/attribute") || path.contains("/update")) {
				((MessageView) responseView).onRequestSucceeded();
			}
		}
		return response;
	}

	/**
	 * Always throws: BulkResponseException when a type is given and the body parses as a bulk
	 * response, DatabaseInfo for 401 auth errors, ServerErrorException for codes of 500 and above,
	 * and ResponseException otherwise.
	 */
	public final void handleErrorResponse(Response<?> response, String path, Class<?> clazz) throws Exception {
		String content = "";
		ErrorResponse error;
		if (response.code() < 500) {
			try {
				// An OkHttp error body can be read only once, so the text is kept in content for
				// every later parse and log line.
				content = response.errorBody().string();
				try {
					if (clazz != null) {
						BulkResponse<?> data = BulkResponse.fromJson(content,
								new TypeToken<BulkResponse<Object>>() {}.getType());
						// Caught and rethrown unchanged below, so it is not mistaken for a parse
						// failure.
						throw new BulkResponseException(data, clazz);
					}
				} catch (BulkResponseException e) {
					throw e;
				} catch (Exception e) {
					activeLogger.logFormat("w", "Tried to parse bulk response for type {0}, but failed",
							clazz.getCanonicalName());
				}
				error = ErrorResponse.fromJson(content);
				error.setCode((short) response.code());
				error.setPath(path);
			} catch (BulkResponseException e) {
				throw e;
			} catch (Exception e) {
				if (response.code() == 401) {
					authState = -1;
					lastAuthFailure = LocalDateTime.now();
					// A 401 whose body cannot be read or parsed as an ErrorResponse sets state -1
					// and reports basic auth.
					throw lastException = new DatabaseInfo(AuthType.BASIC_AUTH);
				} else {
					try {
						String message = "Couldn't parse the body of the error response for location '{0}'. ";
						if (content.isEmpty()) {
							message += "It's empty{1}";
						} else {
							message += "\nResponse is: {1}";
						}
						activeLogger.logFormat("e", message, path, content.trim());
					} catch (Exception g) {
						activeLogger.logFormat("e", "Couldn't parse the error response body for location '{0}'", path);
					}
					// Any other unparsable error becomes an UNKNOWN_ERROR response with a
					// localized message and the HTTP code.
					error = new ErrorResponse(LocalizedStrings.get("unknown_serverError", false), "UNKNOWN_ERROR", path,
							(short) response.code());
				}
			}
		} else {
			try {
				// The body is read only for the log line, and any failure to read it is ignored.
				content = response.errorBody().string();
			} catch (Exception x) {}
			activeLogger.logFormat("e",
					"An unknown error ({0}) occured while queuing the server. URL: '{1}'\nBody: '{2}'",
					response.code(), path, content);
			throw new ServerErrorException();
		}
		// A parsed 401 sets state 0. AUTH_TOKEN_INCORRECT maps to API_KEY and any other id to
		// UNKNOWN, and the server's message is kept.
		if (error.getCode() == 401 && !error.getId().equals("UNKNOWN_ERROR")) {
			authState = 0;
			lastAuthFailure = LocalDateTime.now();
			AuthType authType;

			if (error.getId().equals("AUTH_TOKEN_INCORRECT")) {
				authType = AuthType.API_KEY;
			} else {
				authType = AuthType.UNKNOWN;
			}
			throw lastException = new DatabaseInfo(error.getMessage(), authType);
		}
		activeLogger.log("d", "Request failed:\n" + error.toString());
		throw new ResponseException(error);
	}

	/**
	 * Display error messages
	 * 
	 * @param e The error that occurred during the request. Must be an Exception
	 */
	public final void notifyError(Exception e) {
		// Only DatabaseInfo and NoNetworkException reach the view; callers still receive every
		// exception.
		if (e instanceof DatabaseInfo) {
			DatabaseInfo exception = (DatabaseInfo) e;
			((MessageView) responseView).showError(exception.getMessage());
		} else if (e instanceof NoNetworkException) {
			NoNetworkException exception = (NoNetworkException) e;
			((MessageView) responseView).showError(exception.getMessage());
		}
	}

	/**
	 * Queues a store for an offline save, but outside offline mode only immediate requests are
	 * queued. A store already queued is ignored. Each newly added store schedules a
	 * ProviderUpdateTask 60 seconds ahead unless the scheduler's state is 1.
	 */
	public final void registerProvider(EntryStore provider, boolean immediately) {
		if (!globalConfig.isOfflineMode() && !immediately) {
			return;
		}
		synchronized (pendingProviders) {
			if (!pendingProviders.contains(provider)) {
				pendingProviders.add(provider);
				if (((AndroidScheduler) scheduler).state != 1) {
					LocalDateTime reschedule = LocalDateTime.now().plusSeconds(60L);
					TaskScheduler taskScheduler = scheduler;
					ProviderUpdateTask updateTask = new ProviderUpdateTask();
					updateTask.owner = this;
					// force carries the immediate flag into the scheduled task.
					updateTask.force = immediately;
					((AndroidScheduler) taskScheduler).scheduleAt(2, updateTask, reschedule);
					activeLogger.logFormat("d", "Registering data provider \"{0}\" to be updated in ~{1} seconds",
							provider.getClass().getSimpleName(), 60);
				}
			}
		}
	}

	public final void flushScheduledUpdate() {
		synchronized (pendingProviders) {
			// Acts only when the scheduler's state is 1: it cancels the schedule and saves the
			// queued stores now, with force set so this also works outside offline mode.
			if (((AndroidScheduler) scheduler).state == 1) {
				((AndroidScheduler) scheduler).cancelSchedule();
				updateRegistered(true);
			}
		}
	}

	public final void updateRegistered(boolean force) {
		if (!globalConfig.isOfflineMode() && !force) {
			return;
		}
		// The pool size follows the processor count, capped at 6. Example: 8 processors give 6
		// core threads and a maximum of 12.
		int processors = Runtime.getRuntime().availableProcessors();
		if (processors < 0) {
			processors = 2;
		}
		if (processors > 6) {
			processors = 6;
		}
		// Because the queue is unbounded, the pool never creates threads beyond its core size.
		var executor = new ThreadPoolExecutor(processors, processors * 2, 5, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<>());

		synchronized (pendingProviders) {
			if (pendingProviders.isEmpty()) {
				return;
			}
			activeLogger.logFormat("d", "Updating offline data for all registered providers ({0})",
					pendingProviders.size());
			// Each store's storeOffline runs on the pool. The queue is cleared under the same
			// lock, so stores registered meanwhile wait for the next batch.
			pendingProviders.forEach(provider -> executor.execute(provider::storeOffline));
			pendingProviders.clear();
		}
		// shutdown lets the submitted saves finish but refuses new work. The wait blocks the
		// caller for at most 6 seconds, and slower saves keep running after the warning.
		executor.shutdown();
		try {
			if (!executor.awaitTermination(6, TimeUnit.SECONDS)) {
				activeLogger.log("w", "Couldn't update offline data within 6 seconds. This shouldn't take so long");
			}
		} catch (InterruptedException e) {
			activeLogger.log("d", "Interrupted updating of offline data");
			// Restores the interrupt flag so callers further up can still see the interruption.
			Thread.currentThread().interrupt();
		}
	}
}
