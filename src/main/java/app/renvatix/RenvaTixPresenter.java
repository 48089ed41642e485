/*
 * Presents the host or group chosen in a chain. It loads non-deleted hosts through the database
 * adapter, converts them with HostDbRepository, and reports a host, an OS icon model or a bold
 * title to the view. applyChainType routes on the chain type string: "host" reads the host's
 * OsModelType, and "group" sends a fixed group icon. showChainTitle assembles the title from the
 * TermiusApplication string resources. The presenter keeps no state beyond its three
 * collaborators, so its methods may be called in any order.
 */
package app.renvatix;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.server.auditor.ssh.client.R;
import com.server.auditor.ssh.client.app.TermiusApplication;
import com.server.auditor.ssh.client.database.adapters.HostsDBAdapter;
import com.server.auditor.ssh.client.hostinfo.HostIconUtil;
import com.server.auditor.ssh.client.models.Host;

import fl.HostDbRepository;

import qp.SpannableUtils;

/**
 * Presenter for the host chain screen. Results are never returned; every outcome goes to the
 * RenvaTixView callback.
 */
public final class RenvaTixPresenter {

    public static final int MAX_DEPTH = 8;
    private final HostsDBAdapter hostDb;

    private final HostDbRepository repository;

    private final RenvaTixView callback;

    public RenvaTixPresenter(HostsDBAdapter hostDBAdapter, HostDbRepository hostDbRepository, RenvaTixView callback) {
        this.hostDb = hostDBAdapter;
        this.repository = hostDbRepository;
        this.callback = callback;
    }

    private void updateOsModel(long selectedHostId) {
        Host selectedHost = null;
        // Reloads and converts every non-deleted host on each call. The loop does not break, so if
        // ids repeat, the last match is used.
        for (Host host : repository.toHosts(hostDb.getItemListWhichNotDeleted())) {
            if (host.getId() == selectedHostId) {
                selectedHost = host;
            }
        }
        // Both a missing host and a host without an OS model end in OsModelType.none, so
        // showOsModel always receives a value.
        HostIconUtil.OsModelType osModelType = selectedHost != null ? selectedHost.getOsModelType() : null;
        if (osModelType != null) {
            callback.showOsModel(osModelType);
        } else {
            callback.showOsModel(HostIconUtil.OsModelType.none);
        }
    }

    public void selectHost(long id) {
        Host selectedHost = null;

        // Same full scan as updateOsModel; when nothing matches, null is passed on to showHost.
        for (Host host : repository.toHosts(hostDb.getItemListWhichNotDeleted())) {
            if (host.getId() == id) {
                selectedHost = host;
            }
        }

        callback.showHost(selectedHost);
    }


    public void applyChainType(long id, String chainType) {
        // chainType must be non-null. Any value other than "host" or "group" leaves the view
        // unchanged.
        if (chainType.equals("host")) {
            updateOsModel(id);
        } else if (chainType.equals("group")) {
            callback.showOsModel(HostIconUtil.OsModelType.group);
        }
    }

    /**
     * @param title     Host name or group name
     * @param chainType "host" or "group"
     */
    public void showChainTitle(String title, String chainType) {

        // Bolds the whole title text, which is then appended after the localized prefix and a
        // space.
        SpannableStringBuilder spannableString = SpannableUtils.INSTANCE.applySpan(new SpannableStringBuilder(title), title, new StyleSpan(Typeface.BOLD));

        SpannableStringBuilder finalWordSpannable;
        // Any value other than "host" takes the group layout: prefix, space, bold title, space,
        // then the closing resource text.
        if (chainType.equals("host")) {
            finalWordSpannable = new SpannableStringBuilder(TermiusApplication.getInstance()
                    .getString(R.string.current_host_title))
                    .append(" ")
                    .append(spannableString);
        } else {
            finalWordSpannable = new SpannableStringBuilder(TermiusApplication.getInstance()
                    .getString(R.string.current_group_title))
                    .append(" ")
                    .append(spannableString)
                    .append(" ")
                    .append(TermiusApplication.getInstance()
                            .getString(R.string.current_group_title_finish));
        }

        callback.showTitle(finalWordSpannable);
    }


    /**
     * Receives every result the presenter produces, one method per kind of output.
     */
    public interface RenvaTixView {

        void showOsModel(HostIconUtil.OsModelType osModel);

        void showHost(Host host);

        void showTitle(SpannableStringBuilder title);
    }
}
