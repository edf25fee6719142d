package com.bribetra.sdk.mediation.mailru;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.core.loader.BannerLoader;
import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.banner.BannerAdListener;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.banner.BannerAdapterCallback;
import com.bribetra.sdk.model.AdViewSize;
import com.my.target.ads.MyTargetView;

import org.json.JSONObject;

/**
 * Adaptateur de la bannière MailRu
 */
public final class MailRuBannerAdapter implements BannerAdapter {

	/**
	 * Le réseau média
	 */
	private MailRuNetwork network = null;

	/**
	 * Le contexte d'application
	 */
	private Context context = null;
	/**
	 * Le loader concerné
	 */
	private BannerLoader loader = null;
	/**
	 * Les paramètres de l'emplacement
	 */
	private MailRuSlotSettings settings = null;

	/**
	 * La vue de la bannière
	 */
	private MyTargetView targetView = null;

	/**
	 * Indique si un bannière est actuellement chargé
	 */
	boolean loaded = false;

	/**
	 * Le listener
	 */
	MailRuListenerHolder listenerHolder = new MailRuListenerHolder(this);

	/**
	 * Callback appelé lorsqu'un événement intéressant se produit
	 */
	BannerAdapterCallback callback = null;

	/**
	 * Le listener de my.target
	 */
	private MyTargetView.MyTargetViewListener viewListener = new MyTargetView.MyTargetViewListener() {

		@Override
		public void onLoad(MyTargetView view) {
			// The loaded flag is set before notifying, so isLoaded() already returns true inside
			// the callbacks.
			MailRuBannerAdapter adapter = MailRuBannerAdapter.this;
			// on indique que la bannière est chargé
			adapter.loaded = true;
			// on synchronise le chargement
			adapter.callback.onAdLoaded(adapter);
			// Both the callback and the listener must be set before loading, since neither is
			// null-checked here.
			adapter.listenerHolder.listener.onAdLoaded(adapter);
		}

		// A null reason is replaced by the generic forwarded error, so the callback never receives
		// an error without a value.
		@Override
		public void onNoAd(String reason, MyTargetView view) {
			// on transmet l'erreur
			if (reason != null) {
				// on synchronise le chargement
				MailRuBannerAdapter.this.callback.onAdLoadFailed(MailRuBannerAdapter.this, new AdapterError(reason));
			} else {
				// on synchronise le chargement
				MailRuBannerAdapter.this.callback.onAdLoadFailed(MailRuBannerAdapter.this, AdapterError.FORWARDED_ADAPTER_ERROR);
			}
		}

		@Override
		public void onClick(MyTargetView view) {
			MailRuBannerAdapter adapter = MailRuBannerAdapter.this;
			// on signal le clic
			adapter.listenerHolder.listener.onAdClicked();
		}

		@Override
		public void onShow(MyTargetView view) {
		}

		@Override
		public void onDismiss(MyTargetView view) {
			// Unlike the interstitial, the banner is not destroyed on dismiss and the loaded flag
			// stays true.
			MailRuBannerAdapter.this.listenerHolder.listener.onAdClosed();
		}

		@Override
		public void onVideoCompleted(MyTargetView view) {
		}
	};

	/**
	 * Indique si on utilise en mode débogage
	 */
	boolean debug = false;

	public MailRuBannerAdapter(MailRuNetwork _network, Context _context, BannerLoader _loader, boolean _debugEnabled) {
		this.network = _network;
		this.context = _context;
		this.loader = _loader;
		this.debug = _debugEnabled;
	}

	@Override
	public final void checkIntegration() {

	}

	@Override
	public final MediationNetwork getNetwork() {
		return this.network;
	}

	@Override
	public final void setMediationListener(MediationListener _callback) {
		this.callback = _callback;
	}

	@Override
	public final void setBannerAdListener(BannerAdListener _listener) {
		this.listenerHolder.listener = _listener;
	}

	@Override
	public final void setInitParams(MediationInitParams _applicationLifecycleUpdate) {

	}

	@Override
	public final boolean supportsEvent(int eventType) {
		return false;
	}

	@Override
	public final void configure(JSONObject _configuration) throws ConfigException {
		if (_configuration == null) {
			// A null configuration is reported as missing, not invalid, using the network name.
			throw new NullConfigException(this.network.getName());
		}
		this.settings = new MailRuSlotSettings(_configuration);
	}

	@Override
	public final MediationSettings getSettings() {
		return this.settings;
	}

	@Override
	public final void load() {
		// Each load stops the view of an earlier load and builds a new one, not loaded until onLoad.
		this.destroy();
		this.loaded = false;
		this.targetView = new MyTargetView(this.context);
		this.targetView.setListener(this.viewListener);
		// The slot id is narrowed from long to int; configure() must have run first or settings is
		// null here.
		this.targetView.init((int) this.settings.slotId, null, false);
		this.targetView.load();
	}

	@Override
	public final AdViewSize getSize() {
		return this.loader.resolveBannerSize(this.context);
	}

	@Override
	public final boolean isLoaded() {
		// Both conditions are needed: after destroy() the view is null even though loaded stays
		// true.
		return this.targetView != null && this.loaded;
	}

	@Override
	public final void destroy() {
		// stop() is only called when a view exists, so destroy() before load() or twice in a row
		// does nothing.
		if (this.targetView != null) {
			this.targetView.stop();
		}
		this.targetView = null;
	}

	@Override
	public final View getView() {
		return this.targetView;
	}

}
