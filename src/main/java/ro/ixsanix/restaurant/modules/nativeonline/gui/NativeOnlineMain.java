/*
 * Builds a Swing panel with a scrollable message area spanning two columns above two buttons
 * placed side by side, each wired to a listener that receives this module. Before laying out,
 * doStuff prefixes the shared main window title and registers a NativeOnlineObjectListener for
 * MESSAGE objects on the NativeOnlineContext singleton. getMessages hands the text area to outside
 * code, and stop does nothing.
 */
package ro.ixsanix.restaurant.modules.nativeonline.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import unnamed.NativeOnlineContext;
import unnamed.ReloadProductsListener;
import unnamed.RestartComListener;
import unnamed.NativeOnlineObjectListener;
import unnamed.GuiModule;
import unnamed.Stoppable;
import unnamed.DialogTitles;

public class NativeOnlineMain extends GuiModule implements Stoppable {
	private JTextArea messages;
	private JButton reloadProduse;
	private JButton restartCom;
	public static String titlePrefix;

	@Override
	public void doStuff() {
		String prevTitle = DialogTitles.mainWindow.getTitle();
		// With the default empty prefix, a title of "Main" becomes " = Main"; each further call of
		// doStuff prepends the prefix again.
		DialogTitles.mainWindow.setTitle(titlePrefix + " = " + prevTitle);
		NativeOnlineContext.getInstance().addObjectListener(
				new NativeOnlineObjectListener(this), NativeOnlineContext.MESSAGE);
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(2, 2, 2, 2);
		gbc.weightx = 1.0D;
		gbc.weighty = 1.0D;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		// Preferred size is 20 rows by 120 columns; the fill and weights above let it grow with
		// the panel.
		messages = new JTextArea(20, 120);
		add(new JScrollPane(messages), gbc);
		// The same constraints object is reused, so weighty and gridwidth must be reset here: the
		// buttons then do not grow vertically, and each takes one of the two columns under the
		// text area.
		gbc.weighty = 0.0D;
		gbc.gridwidth = 1;
		++gbc.gridy;
		gbc.gridx = 0;
		reloadProduse = new JButton("Reincarca produse");
		reloadProduse.addActionListener(new ReloadProductsListener(this));
		add(reloadProduse, gbc);
		++gbc.gridx;
		restartCom = new JButton("Restart com");
		restartCom.addActionListener(new RestartComListener(this));
		add(restartCom, gbc);
	}

	@Override
	public final void stop() {
	}

	static {
		titlePrefix = "";
	}

	public static JTextArea getMessages(NativeOnlineMain main) {
		return main.messages;
	}
}
