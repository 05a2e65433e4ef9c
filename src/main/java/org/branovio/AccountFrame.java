/*
 * Provides a single Swing window that lists saved accounts in an editable, sortable table. Rows
 * can be added from the logged-in client or as blank rows, deleted from the selection, imported
 * from a text file on a background thread, and exported one line per account. Static state shared
 * by every caller records whether the table has unsaved changes, the script manager's account when
 * the window was last opened, and an account waiting to be applied. confirmSave only writes to
 * AccountStore when that unsaved flag is set and the user agrees. Titles, labels, column names and
 * layout constraints all come from decode, which fills a per-index cache the first time each index
 * is asked for.
 */
package org.branovio;

import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.tools.ant.util.FileUtils;
import org.branovio.api.Client;
import org.branovio.api.utilities.StatusBar;
import org.branovio.core.Instance;

public class AccountFrame extends JFrame {
   /**
    * Shared by every caller: set to true by addCurrentAccount and removeSelected, cleared by
    * initState and by the static initializer. confirmSave reads it but does not clear it.
    */
   static boolean unsaved = false;
   /**
    * Lazily created by showFrame and reused after that, so only one window ever exists.
    */
   private static AccountFrame instance;
   /**
    * Captured from the script manager by initState each time the window is opened.
    */
   static org.branovio.core.Account currentAccount;
   /**
    * Cleared by initState and set through setPendingAccount; confirmSave hands it to the script
    * manager only when it is non-null and the user agrees to save.
    */
   static org.branovio.core.Account pendingAccount;
   /**
    * Assigned in createTable; every other method reads rows through its model, cast to
    * AccountTableModel.
    */
   JTable table;

   /**
    * Private so that only showFrame builds the window. initState runs before any component exists,
    * so the shared state is already reset when the table model first loads. The frame is packed
    * before it is positioned, because setLocationRelativeTo centres using the frame's current
    * size.
    */
   private AccountFrame() {
      this.initState();
      MainFrame.setupKeyBindings(new Object[]{this.rootPane});
      this.setTitle(decode(21202, -15718));
      this.setIconImage(_2K._0k_2._0_3(new Object[0]));
      this.setResizable(true);
      this.setMinimumSize(new Dimension(400, 220));
      this.setPreferredSize(new Dimension(620, 315));
      // MigLayout takes three constraint strings here, in the order layout, columns, rows; each
      // add call below passes its own cell constraint.
      this.setLayout(new MigLayout(decode(21190, -18001), decode(21195, -675), decode(21232, 79)));
      // The window listener and the drop target both get this frame so they can call back into it.
      this.addWindowListener(new WindowCloseListener(this));
      this.setDropTarget(new AccountFileDropTarget(this));

      try {
         // createScrollPane must run before the buttons are added because it assigns the table
         // field, which the button actions read later.
         this.add(this.createScrollPane(new Object[0]), decode(21188, 1794));
      } catch (ParseException e) {
      }

      this.add(this.createSelectButton(new Object[0]), decode(21207, -31564));
      this.add(this.createImportButton(new Object[0]), decode(21236, 25154));
      this.add(this.createExportButton(new Object[0]), decode(21189, 24396));
      this.pack();
      this.setLocationRelativeTo(MainFrame.getInstance(new Object[0]));
      this.setVisible(true);
   }

   /**
    * The constructor already resets state and shows the frame, so on the first call the steps
    * below repeat that work. On later calls they reset the shared state, reload the model from its
    * source, and bring the existing window to the front.
    */
   public static void showFrame() {
      if(instance == null) {
         instance = new AccountFrame();
      }

      instance.initState();
      ((AccountTableModel)instance.table.getModel()).reload(new Object[0]);
      instance.setVisible(true);
      instance.toFront();
   }

   /**
    * The account list is read before the unsaved check, so a clean table only costs that read.
    * When there are changes and the user answers yes, the pending account is applied first and
    * then every row in the model is saved in one call. Any other answer, including closing the
    * dialog, leaves both the store and the flag unchanged.
    */
   final void confirmSave(Object[] args) {
      List accounts = ((AccountTableModel)this.table.getModel()).getAccounts(new Object[0]);
      if(!unsaved) {
         return;
      }

      int answer = JOptionPane.showConfirmDialog(instance, decode(21206, -19891), decode(21211, -18071), JOptionPane.YES_NO_OPTION);
      if(answer != JOptionPane.YES_OPTION) {
         return;
      }

      if(pendingAccount != null) {
         Instance.getInstance().getScriptManager().setAccount(pendingAccount);
      }

      // The list is passed wrapped as the first element of the argument array, following the
      // Object[] calling style used throughout.
      AccountStore.saveAll(new Object[]{accounts});
      StatusBar.info(decode(21199, -28020));
   }

   /**
    * Expects args[0] to be a File. A missing file returns false without reading anything, which
    * tells loadFileAsync to skip its table reload. I/O errors while reading propagate to the
    * caller. Each line is added to AccountStore, not to the table model, so the model has to be
    * reloaded to show the result.
    */
   public static boolean loadAccounts(Object[] args) throws IOException {
      File file = (File)args[0];
      if(!file.exists()) {
         return false;
      } else {
         String content;
         // try-with-resources closes the reader even when readFully throws, and the exception then
         // leaves this method.
         try (FileReader reader = new FileReader(file)) {
            content = FileUtils.readFully(reader);
         }
         int loaded = 0;
         int failed = 0;
         // The whole file is read into memory first and then split into lines, so one bad line
         // cannot stop the remaining lines from loading.
         String[] lines = content.split(decode(21214, -31087));
         int index = 0;

         // The array length is read once into count, since lines is not changed inside the loop.
         for(int count = lines.length; index < count; ++index) {
            String line = lines[index];

            try {
               String[] parts = line.split("");
               // With two fields, the first field is passed as both of the first two arguments.
               // With three fields, each field goes to its own position. The fourth argument is
               // always null. A line with any other field count adds nothing and is counted as
               // neither loaded nor failed.
               if(parts.length == 2) {
                  AccountStore.addAccount(new Object[]{parts[0], parts[0], parts[1], null});
               } else if(parts.length == 3) {
                  AccountStore.addAccount(new Object[]{parts[0], parts[1], parts[2], null});
               }

               // Reached only when addAccount did not throw. For example, a file with a two-field
               // line, a three-field line and a one-field line reports two loaded and zero failed.
               if (parts.length == 2 || parts.length == 3) ++loaded;
            } catch (Exception e) {
               // Any exception on one line only raises this counter; the loop then moves on to the
               // next line.
               ++failed;
            }
         }

         // The summary is built from three pieces of text with the two counts placed between them.
         StatusBar.info(decode(21215, 22560) + loaded + decode(21205, -12671) + failed + decode(21208, -5773));
         return true;
      }
   }

   /**
    * Expects args[0] to be a path string. The file is read on a new thread so the dialog that
    * started it can close at once. The table is only touched inside invokeLater, because Swing
    * components must be updated on the event dispatch thread.
    */
   final void loadFileAsync(Object[] args) {
      String path = (String)args[0];
      (new Thread(() -> {
         try {
            File file = new File(path);
            // A false result means the file did not exist; nothing is reloaded and no message is
            // shown.
            if(loadAccounts(new Object[]{file})) {
               // The model is reloaded from its source before revalidate and repaint, so the view
               // lays out the new row count.
               SwingUtilities.invokeLater(() -> {
                  ((AccountTableModel)this.table.getModel()).reload(new Object[0]);
                  this.revalidate();
                  this.repaint();
               });
            }
         } catch (Exception e) {
            // Errors while reading or adding are printed, and the user sees a warning instead of a
            // table change.
            e.printStackTrace();
            StatusBar.warn(decode(21210, -2590));
         }

      })).start();
   }

   /**
    * Called by the constructor and by every showFrame call, so each opening starts with no unsaved
    * changes and no pending account.
    */
   private void initState() {
      unsaved = false;
      currentAccount = Instance.getInstance().getScriptManager().getAccount();
      pendingAccount = null;
   }

   /**
    * The button's only action is addCurrentAccount. The fixed minimum size and font match the
    * other two buttons.
    */
   private JButton createSelectButton(Object[] args) {
      JButton button = new JButton(decode(21213, -27009));
      button.setMinimumSize(new Dimension(100, 30));
      button.setFont(new Font(decode(21198, -24857), Font.PLAIN, 15));
      button.setFocusPainted(false);
      button.addActionListener((event) -> {
         this.addCurrentAccount(new Object[0]);
      });
      return button;
   }

   /**
    * Writes the model's accounts, in model order rather than the table's sorted view order, to a
    * file chosen in a save dialog.
    */
   private JButton createExportButton(Object[] args) {
      JButton button = new JButton(decode(21197, -21645));
      button.setToolTipText(decode(21192, -4693));
      button.setMinimumSize(new Dimension(100, 30));
      button.setFont(new Font(decode(21198, -24857), Font.PLAIN, 15));
      button.setFocusPainted(false);
      button.addActionListener((event) -> {
         JFileChooser chooser = new JFileChooser();
         // Cancelling the dialog skips the whole write.
         if(chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            List accounts = ((AccountTableModel)this.table.getModel()).getAccounts(new Object[0]);

            // The stream and the writer are both closed when the block ends, writer first, so
            // buffered text is flushed before the file closes.
            try (FileOutputStream stream = new FileOutputStream(selectedFile);
                 BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream))) {
               Iterator iterator = accounts.iterator();

               while(iterator.hasNext()) {
                  org.branovio.core.Account account = (org.branovio.core.Account)iterator.next();
                  // The nickname part of a line is only written when the nickname is non-null and
                  // non-empty. The username and password follow in every case.
                  String name = account.getNickname(new Object[0]);
                  String prefix = (name != null && !name.isEmpty()) ? account.getNickname(new Object[0]) + "" : "";
                  writer.write(prefix + account.getUsername(new Object[0]) + "" + account.getPassword(new Object[0]));
                  writer.newLine();
               }

               // The success message is shown only after every account has been written without an
               // exception.
               StatusBar.info(decode(21235, 26897));
            } catch (Exception e) {
               e.printStackTrace();
               StatusBar.warn(decode(21203, 13828));
            }
         }
      });
      return button;
   }

   /**
    * Reads accounts from a file picked in an open dialog that has a custom approve button and a
    * filter for two extensions.
    */
   private JButton createImportButton(Object[] args) {
      JButton button = new JButton(decode(21234, 12172));
      button.setEnabled(_0v._1_3(new Object[0]));
      button.setToolTipText(decode(21196, -24288));
      button.setMinimumSize(new Dimension(100, 30));
      button.setFont(new Font(decode(21193, 10442), Font.PLAIN, 15));
      button.setFocusPainted(false);
      button.addActionListener((event) -> {
         // Any unsaved edits get a chance to be saved first, because the reload after the import
         // replaces what the table shows.
         this.confirmSave(new Object[0]);
         JFileChooser chooser = new JFileChooser();
         chooser.setFileFilter(new FileNameExtensionFilter(decode(21212, -8593), new String[]{decode(21209, -18426), decode(21184, 5229)}));
         if(chooser.showDialog(this, decode(21187, -1936)) == JFileChooser.APPROVE_OPTION) {
            String path = chooser.getSelectedFile().getAbsolutePath();
            // Only the absolute path is passed on; loadFileAsync builds the File again on its
            // worker thread.
            this.loadFileAsync(new Object[]{path});
         }

      });
      return button;
   }

   /**
    * Marks the table unsaved before anything else, so the flag ends up true on every path, even
    * when the user declines. When the client is logged in and its username is not already in the
    * table, the user can add that login as a filled row. Every other outcome adds a blank row
    * instead and starts editing it.
    */
   final void addCurrentAccount(Object[] args) {
      unsaved = true;

      try {
         // Any exception from the client or the model is swallowed here, and the code falls
         // through to the blank-row path.
         if(Client.isLoggedIn()) {
            boolean known = ((AccountTableModel)this.table.getModel()).containsUsername(new Object[]{Client.getUsername()});
            if(!known) {
               int answer = JOptionPane.showConfirmDialog(null, decode(21204, -15959), decode(21194, 5720), JOptionPane.YES_NO_OPTION);
               if(answer == JOptionPane.YES_OPTION) {
                  org.branovio.core.Account account = new org.branovio.core.Account(Client.getLocalPlayer().getName(), Client.getUsername(), Client.getPassword(), "");
                  // addAccount returns a model index. The table has a row sorter, so that index is
                  // converted to a view index before scrolling and selecting. For example, with
                  // the view sorted in reverse over five rows, a new model row 5 shows at view row
                  // 0.
                  int row = this.table.convertRowIndexToView(((AccountTableModel)this.table.getModel()).addAccount(new Object[]{account}));
                  this.table.requestFocus();
                  this.table.scrollRectToVisible(this.table.getCellRect(row, 0, true));
                  this.table.setRowSelectionInterval(row, row);
                  this.table.setColumnSelectionInterval(0, 0);
                  // This return skips the blank row. A declined dialog or a username that is
                  // already listed falls through and gets a blank row instead.
                  return;
               }
            }
         }
      } catch (Exception e) {
      }

      // fall back to a new empty row for manual entry
      int row = this.table.convertRowIndexToView(((AccountTableModel)this.table.getModel()).addBlankRow(new Object[0]));
      // Focus moves to the table first so the selection and the editor below belong to the focused
      // component.
      this.table.requestFocus();
      this.table.scrollRectToVisible(this.table.getCellRect(row, 0, true));
      this.table.setRowSelectionInterval(row, row);
      this.table.setColumnSelectionInterval(0, 0);
      // Unlike the filled-row path, this one opens the first cell for editing right away.
      this.table.editCellAt(row, 0);
   }

   /**
    * The scroll pane gives the table a header and scroll bars; the ParseException comes from
    * createTable.
    */
   private JScrollPane createScrollPane(Object[] args) throws ParseException {
      return new JScrollPane(this.createTable(new Object[0]));
   }

   /**
    * Builds the table and assigns the table field that the other methods rely on.
    */
   private JTable createTable(Object[] args) throws ParseException {
      this.table = new JTable();
      // With the row sorter on, view and model row indices can differ, which is why every method
      // here converts between them.
      this.table.setAutoCreateRowSorter(true);
      // The model is set after the sorter is enabled, so JTable creates the sorter for this model.
      this.table.setModel(new AccountTableModel());
      // Columns are looked up by header text. JTable.getColumn throws IllegalArgumentException if
      // the model has no column with that name.
      this.table.getColumn(decode(21185, -20058)).setCellRenderer(new MaskedRenderer());
      this.table.getColumn(decode(21201, 16558)).setCellRenderer(new MaskedRenderer());
      this.table.getColumn(decode(21191, 26889)).setCellEditor(new FieldCellEditor(this, new JTextField(4)));
      this.table.setFillsViewportHeight(true);
      // Multiple-interval selection lets removeSelected delete several rows at once, even rows
      // that are not next to each other.
      this.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      // Both the mouse listener and the key listener are given this frame so they can call back
      // into it.
      this.table.addMouseListener(new AccountTableClickListener(this));
      this.table.addKeyListener(new KeyDeleteHandler(this));
      return this.table;
   }

   /**
    * Expects args[0] to be the table to act on. Selected view rows are mapped to model rows before
    * removal; for example, with five rows sorted in reverse, selecting view rows 0 and 2 removes
    * model rows 4 and 2. An empty selection does nothing and leaves the unsaved flag unchanged.
    */
   final void removeSelected(Object[] args) {
      JTable source = (JTable)args[0];
      int selectedCount = source.getSelectedRowCount();
      if(selectedCount > 0) {
         // The name is read before any row is removed, since afterwards the row it came from no
         // longer exists.
         String name = this.getSelectedName(new Object[]{source});
         // An open editor holds a row index. Stopping it commits its value before the rows shift,
         // so the edit cannot land on a different row after the removal.
         if(source.getCellEditor() != null) {
            source.getCellEditor().stopCellEditing();
         }

         ((AccountTableModel)source.getModel()).removeRows(new Object[]{java.util.Arrays.stream(source.getSelectedRows()).map(source::convertRowIndexToModel).toArray()});
         // One row is reported by name; more than one is reported by count.
         if(selectedCount == 1) {
            StatusBar.info(decode(21237, 30200) + name + decode(21186, -241));
         } else {
            StatusBar.info(decode(21200, 13498) + selectedCount + decode(21233, 2872));
         }

         unsaved = true;
      }
   }

   /**
    * getSelectedRow gives the lowest selected view row, which is converted to a model row before
    * column 0 is read. The caller only calls this with at least one row selected.
    */
   private String getSelectedName(Object[] args) {
      JTable source = (JTable)args[0];
      return (String)source.getModel().getValueAt(source.convertRowIndexToModel(source.getSelectedRow()), 0);
   }

   /**
    * Static forwarders that take the frame as args[0] and unpack any further arguments for the
    * instance methods.
    */
   static void callConfirmSave(Object[] args) {
      ((AccountFrame)args[0]).confirmSave(new Object[0]);
   }

   /**
    * args[1] must be the path string that loadFileAsync expects.
    */
   static void callLoadFileAsync(Object[] args) {
      AccountFrame frame = (AccountFrame)args[0];
      String path = (String)args[1];
      frame.loadFileAsync(new Object[]{path});
   }

   static void callAddCurrentAccount(Object[] args) {
      ((AccountFrame)args[0]).addCurrentAccount(new Object[0]);
   }

   /**
    * args[1] must be the JTable whose selection is removed.
    */
   static void callRemoveSelected(Object[] args) {
      AccountFrame frame = (AccountFrame)args[0];
      JTable source = (JTable)args[1];
      frame.removeSelected(new Object[]{source});
   }

   static org.branovio.core.Account getPendingAccount(Object[] args) {
      return pendingAccount;
   }

   static org.branovio.core.Account getCurrentAccount(Object[] args) {
      return currentAccount;
   }

   /**
    * Stores args[0] as the pending account and returns that same object.
    */
   static org.branovio.core.Account setPendingAccount(Object[] args) {
      org.branovio.core.Account account = (org.branovio.core.Account)args[0];
      pendingAccount = account;
      return account;
   }

   /**
    * Returns the string at the table index derived from id. Once built, it is cached and interned,
    * so later calls with that id skip the work and the seed is not read again.
    */
   private static String decode(int id, int seed) {
      // XOR with the constant, masked to 16 bits, gives the table index; for example, 21202 gives
      // index 2. The ids used in this class fall on indices 0 to 37, matching the 38 table slots.
      int idx = (id ^ 0x52d0) & 0xffff;
      // A null slot means this index has not been built yet. The static initializer fills every
      // encoded slot and leaves every decoded slot null.
      if (decoded[idx] == null) {
         char[] chars = encoded[idx].toCharArray();

         int key;
         // The low byte of the first character selects a key byte from this 256-entry table. An
         // empty entry also uses case 0, so toCharArray on an empty string never needs chars[0].
         switch (chars.length == 0 ? 0 : chars[0] & 0xff) {
            case 0:
               key = 192;
               break;
            case 1:
               key = 83;
               break;
            case 2:
               key = 88;
               break;
            case 3:
               key = 235;
               break;
            case 4:
               key = 106;
               break;
            case 5:
               key = 103;
               break;
            case 6:
               key = 177;
               break;
            case 7:
               key = 187;
               break;
            case 8:
               key = 0;
               break;
            case 9:
               key = 12;
               break;
            case 10:
               key = 87;
               break;
            case 11:
               key = 79;
               break;
            case 12:
               key = 220;
               break;
            case 13:
               key = 51;
               break;
            case 14:
               key = 52;
               break;
            case 15:
               key = 74;
               break;
            case 16:
               key = 217;
               break;
            case 17:
               key = 56;
               break;
            case 18:
               key = 11;
               break;
            case 19:
               key = 63;
               break;
            case 20:
               key = 189;
               break;
            case 21:
               key = 23;
               break;
            case 22:
               key = 43;
               break;
            case 23:
               key = 162;
               break;
            case 24:
               key = 70;
               break;
            case 25:
               key = 66;
               break;
            case 26:
               key = 196;
               break;
            case 27:
               key = 253;
               break;
            case 28:
               key = 246;
               break;
            case 29:
               key = 123;
               break;
            case 30:
               key = 7;
               break;
            case 31:
               key = 73;
               break;
            case 32:
               key = 5;
               break;
            case 33:
               key = 124;
               break;
            case 34:
               key = 158;
               break;
            case 35:
               key = 34;
               break;
            case 36:
               key = 169;
               break;
            case 37:
               key = 159;
               break;
            case 38:
               key = 115;
               break;
            case 39:
               key = 72;
               break;
            case 40:
               key = 201;
               break;
            case 41:
               key = 128;
               break;
            case 42:
               key = 68;
               break;
            case 43:
               key = 107;
               break;
            case 44:
               key = 64;
               break;
            case 45:
               key = 250;
               break;
            case 46:
               key = 9;
               break;
            case 47:
               key = 184;
               break;
            case 48:
               key = 55;
               break;
            case 49:
               key = 60;
               break;
            case 50:
               key = 10;
               break;
            case 51:
               key = 178;
               break;
            case 52:
               key = 181;
               break;
            case 53:
               key = 197;
               break;
            case 54:
               key = 98;
               break;
            case 55:
               key = 227;
               break;
            case 56:
               key = 109;
               break;
            case 57:
               key = 13;
               break;
            case 58:
               key = 231;
               break;
            case 59:
               key = 206;
               break;
            case 60:
               key = 132;
               break;
            case 61:
               key = 190;
               break;
            case 62:
               key = 108;
               break;
            case 63:
               key = 150;
               break;
            case 64:
               key = 225;
               break;
            case 65:
               key = 168;
               break;
            case 66:
               key = 17;
               break;
            case 67:
               key = 248;
               break;
            case 68:
               key = 28;
               break;
            case 69:
               key = 213;
               break;
            case 70:
               key = 221;
               break;
            case 71:
               key = 173;
               break;
            case 72:
               key = 230;
               break;
            case 73:
               key = 8;
               break;
            case 74:
               key = 186;
               break;
            case 75:
               key = 27;
               break;
            case 76:
               key = 182;
               break;
            case 77:
               key = 180;
               break;
            case 78:
               key = 15;
               break;
            case 79:
               key = 71;
               break;
            case 80:
               key = 147;
               break;
            case 81:
               key = 219;
               break;
            case 82:
               key = 127;
               break;
            case 83:
               key = 233;
               break;
            case 84:
               key = 149;
               break;
            case 85:
               key = 116;
               break;
            case 86:
               key = 89;
               break;
            case 87:
               key = 105;
               break;
            case 88:
               key = 3;
               break;
            case 89:
               key = 61;
               break;
            case 90:
               key = 249;
               break;
            case 91:
               key = 243;
               break;
            case 92:
               key = 76;
               break;
            case 93:
               key = 35;
               break;
            case 94:
               key = 102;
               break;
            case 95:
               key = 236;
               break;
            case 96:
               key = 165;
               break;
            case 97:
               key = 100;
               break;
            case 98:
               key = 90;
               break;
            case 99:
               key = 84;
               break;
            case 100:
               key = 183;
               break;
            case 101:
               key = 24;
               break;
            case 102:
               key = 143;
               break;
            case 103:
               key = 37;
               break;
            case 104:
               key = 67;
               break;
            case 105:
               key = 193;
               break;
            case 106:
               key = 114;
               break;
            case 107:
               key = 130;
               break;
            case 108:
               key = 94;
               break;
            case 109:
               key = 155;
               break;
            case 110:
               key = 171;
               break;
            case 111:
               key = 138;
               break;
            case 112:
               key = 50;
               break;
            case 113:
               key = 91;
               break;
            case 114:
               key = 85;
               break;
            case 115:
               key = 139;
               break;
            case 116:
               key = 238;
               break;
            case 117:
               key = 49;
               break;
            case 118:
               key = 234;
               break;
            case 119:
               key = 133;
               break;
            case 120:
               key = 31;
               break;
            case 121:
               key = 161;
               break;
            case 122:
               key = 228;
               break;
            case 123:
               key = 47;
               break;
            case 124:
               key = 185;
               break;
            case 125:
               key = 77;
               break;
            case 126:
               key = 239;
               break;
            case 127:
               key = 126;
               break;
            case 128:
               key = 58;
               break;
            case 129:
               key = 1;
               break;
            case 130:
               key = 40;
               break;
            case 131:
               key = 30;
               break;
            case 132:
               key = 125;
               break;
            case 133:
               key = 93;
               break;
            case 134:
               key = 75;
               break;
            case 135:
               key = 2;
               break;
            case 136:
               key = 140;
               break;
            case 137:
               key = 25;
               break;
            case 138:
               key = 92;
               break;
            case 139:
               key = 176;
               break;
            case 140:
               key = 232;
               break;
            case 141:
               key = 26;
               break;
            case 142:
               key = 191;
               break;
            case 143:
               key = 41;
               break;
            case 144:
               key = 251;
               break;
            case 145:
               key = 78;
               break;
            case 146:
               key = 240;
               break;
            case 147:
               key = 104;
               break;
            case 148:
               key = 205;
               break;
            case 149:
               key = 18;
               break;
            case 150:
               key = 216;
               break;
            case 151:
               key = 172;
               break;
            case 152:
               key = 207;
               break;
            case 153:
               key = 244;
               break;
            case 154:
               key = 96;
               break;
            case 155:
               key = 198;
               break;
            case 156:
               key = 38;
               break;
            case 157:
               key = 44;
               break;
            case 158:
               key = 20;
               break;
            case 159:
               key = 80;
               break;
            case 160:
               key = 142;
               break;
            case 161:
               key = 254;
               break;
            case 162:
               key = 245;
               break;
            case 163:
               key = 179;
               break;
            case 164:
               key = 199;
               break;
            case 165:
               key = 154;
               break;
            case 166:
               key = 22;
               break;
            case 167:
               key = 218;
               break;
            case 168:
               key = 110;
               break;
            case 169:
               key = 211;
               break;
            case 170:
               key = 145;
               break;
            case 171:
               key = 209;
               break;
            case 172:
               key = 144;
               break;
            case 173:
               key = 160;
               break;
            case 174:
               key = 242;
               break;
            case 175:
               key = 119;
               break;
            case 176:
               key = 247;
               break;
            case 177:
               key = 222;
               break;
            case 178:
               key = 202;
               break;
            case 179:
               key = 62;
               break;
            case 180:
               key = 33;
               break;
            case 181:
               key = 69;
               break;
            case 182:
               key = 21;
               break;
            case 183:
               key = 156;
               break;
            case 184:
               key = 153;
               break;
            case 185:
               key = 131;
               break;
            case 186:
               key = 210;
               break;
            case 187:
               key = 195;
               break;
            case 188:
               key = 194;
               break;
            case 189:
               key = 226;
               break;
            case 190:
               key = 36;
               break;
            case 191:
               key = 32;
               break;
            case 192:
               key = 255;
               break;
            case 193:
               key = 208;
               break;
            case 194:
               key = 151;
               break;
            case 195:
               key = 204;
               break;
            case 196:
               key = 134;
               break;
            case 197:
               key = 65;
               break;
            case 198:
               key = 120;
               break;
            case 199:
               key = 39;
               break;
            case 200:
               key = 118;
               break;
            case 201:
               key = 135;
               break;
            case 202:
               key = 95;
               break;
            case 203:
               key = 252;
               break;
            case 204:
               key = 129;
               break;
            case 205:
               key = 16;
               break;
            case 206:
               key = 6;
               break;
            case 207:
               key = 203;
               break;
            case 208:
               key = 29;
               break;
            case 209:
               key = 45;
               break;
            case 210:
               key = 200;
               break;
            case 211:
               key = 81;
               break;
            case 212:
               key = 82;
               break;
            case 213:
               key = 42;
               break;
            case 214:
               key = 112;
               break;
            case 215:
               key = 166;
               break;
            case 216:
               key = 223;
               break;
            case 217:
               key = 224;
               break;
            case 218:
               key = 148;
               break;
            case 219:
               key = 57;
               break;
            case 220:
               key = 141;
               break;
            case 221:
               key = 59;
               break;
            case 222:
               key = 152;
               break;
            case 223:
               key = 99;
               break;
            case 224:
               key = 19;
               break;
            case 225:
               key = 229;
               break;
            case 226:
               key = 4;
               break;
            case 227:
               key = 237;
               break;
            case 228:
               key = 101;
               break;
            case 229:
               key = 97;
               break;
            case 230:
               key = 164;
               break;
            case 231:
               key = 136;
               break;
            case 232:
               key = 146;
               break;
            case 233:
               key = 46;
               break;
            case 234:
               key = 14;
               break;
            case 235:
               key = 174;
               break;
            case 236:
               key = 163;
               break;
            case 237:
               key = 215;
               break;
            case 238:
               key = 188;
               break;
            case 239:
               key = 54;
               break;
            case 240:
               key = 113;
               break;
            case 241:
               key = 53;
               break;
            case 242:
               key = 86;
               break;
            case 243:
               key = 121;
               break;
            case 244:
               key = 48;
               break;
            case 245:
               key = 170;
               break;
            case 246:
               key = 137;
               break;
            case 247:
               key = 167;
               break;
            case 248:
               key = 111;
               break;
            case 249:
               key = 241;
               break;
            case 250:
               key = 157;
               break;
            case 251:
               key = 117;
               break;
            case 252:
               key = 122;
               break;
            case 253:
               key = 214;
               break;
            case 254:
               key = 212;
               break;
            // Only the value 255 reaches this branch, since the selector is masked to a byte.
            default:
               key = 175;
         }

         // Each starting key is one byte of the seed minus the table key, wrapped into 0 to 255.
         // For example, a low seed byte of 5 with key 10 gives -5, which becomes 251.
         int k1 = (seed & 0xff) - key;
         if (k1 < 0) {
            k1 += 256;
         }
         // Masking to 16 bits and shifting right by 8 takes the seed's second byte, so a seed of
         // 0x1234 with key 0x10 gives k1 0x24 and k2 0x02.
         int k2 = ((seed & 0xffff) >>> 8) - key;
         if (k2 < 0) {
            k2 += 256;
         }

         // Characters at even positions use k1 and characters at odd positions use k2, so the two
         // key streams run side by side.
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ k1);
               // After each character, its key is rotated right by three bits within a byte and
               // XORed with the new character. Each later character therefore depends on all the
               // earlier ones in its stream.
               k1 = (char) (((k1 >>> 3) | (k1 << 5)) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ k2);
               k2 = (char) (((k2 >>> 3) | (k2 << 5)) ^ chars[i]) & 0xff;
            }
         }

         // Interning means repeated lookups return the same String instance from the cache.
         decoded[idx] = new String(chars).intern();
      }

      return decoded[idx];
   }

   /**
    * Holds whatever array was last passed to setStringPool; the static initializer starts it as a
    * two-slot array.
    */
   private static String[] stringPool;
   /**
    * Raw table entries, one per index, which decode reads but never changes.
    */
   private static final String[] encoded;
   /**
    * Cache of built strings with the same length as encoded; a slot stays null until decode first
    * asks for its index.
    */
   private static final String[] decoded;

   static {
      // builds the encrypted string table read by decode()
      String[] strings = new String[38];
      // Every slot is set to a non-null value, so decode can call toCharArray on any index, even
      // one that no chunk filled.
      java.util.Arrays.fill(strings, "");
      int count = 0;
      setStringPool(new String[2]);
      String data = "";
      int length = data.length();
      // The first chunk's length is given here. Every later chunk's length is read from the
      // character just before that chunk in data.
      char chunkLength = '\u0015';
      int pos = -1;
      // Each block has its own base key, which is combined with a mask that repeats every seven
      // characters.
      int key = 95;
      boolean lastBlock = false;

      // The loop walks the first data block chunk by chunk and then, once, a second block with its
      // own length and key.
      while (length > 0) {
         pos++;
         // pos is moved past the length character before the chunk is cut out, so a chunk never
         // includes its own length.
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         int j = 0;
         do {
            int mask;
            switch (j % 7) {
               case 0:
                  mask = 46;
                  break;
               case 1:
                  mask = 72;
                  break;
               case 2:
                  mask = 43;
                  break;
               case 3:
                  mask = 18;
                  break;
               case 4:
                  mask = 98;
                  break;
               case 5:
                  mask = 28;
                  break;
               default:
                  mask = 68;
            }
            // Each character is XORed with the block key combined with the mask chosen by its
            // position within the chunk.
            chars[j] = (char) (chars[j] ^ (key ^ mask));
            j++;
         } while (j < chars.length);

         // count grows by one per chunk, so chunks fill the table in order from index 0.
         strings[count++] = new String(chars).intern();
         // If another chunk follows, its length is read at the new position, and the next pass
         // skips that character.
         if ((pos += chunkLength) < length) {
            chunkLength = data.charAt(pos);
            continue;
         }

         // The second block sets lastBlock, so reaching its end leaves the loop instead of loading
         // another block.
         if (lastBlock) {
            break;
         }

         // Switching blocks resets the position, the first chunk length, and the key for the
         // second data string.
         data = "";
         length = data.length();
         chunkLength = '\u0014';
         pos = -1;
         key = 64;
         lastBlock = true;
      }

      // Both tables are assigned only after all chunks are read, and decoded is sized to match
      // encoded.
      encoded = strings;
      decoded = new String[38];
      // The unsaved flag is cleared when the class is initialized, so the first confirmSave sees
      // no changes until some row is added or removed.
      unsaved = false;
   }

   /**
    * Replaces the array reference with no copy, so later changes to the caller's array show
    * through getStringPool.
    */
   public static void setStringPool(String[] pool) {
      stringPool = pool;
   }

   /**
    * Returns the same array that was stored, not a copy.
    */
   public static String[] getStringPool() {
      return stringPool;
   }
}
