/*
 * Models a tree in which each node is either a named directory holding child nodes or a file
 * carrying a key and a disk index. The tree converts to and from JSON objects with "dirs" and
 * "files" arrays. load clears the node and rebuilds its children, and save writes the same shape
 * back. The remaining methods search, count, collect and remove nodes by walking children
 * recursively, and merge folds one tree's children into another. Directory names and file keys are
 * compared ignoring case.
 */
package com.bratetix.sdk.media.content;

import com.bratetix.sdk.media.util.Log;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileManager {
    private static final String TAG = FileManager.class.getSimpleName();

    /**
     * Node kinds, fixed per node by the constructor.
     */
    public static final int DIRECTORY = 1;
    public static final int FILE = 2;

    private int mType;

    private String mName;
    private String mKey;
    /**
     * For a file, its disk; for a node filled by load, the default disk given to loaded files.
     */
    private int mDiskIndex;

    private Vector<FileManager> mFiles;

    public FileManager(int type) {
        mType = type;
        mFiles = new Vector<>();
    }

    /**
     * Searches only the direct children of dir and returns the first directory whose name matches
     * ignoring case, or null. Every child directory's name is logged along the way.
     */
    public static FileManager findDirectory(FileManager dir, String name) {
        for (FileManager fm : dir.mFiles) {
            if (fm.mType == DIRECTORY) {
                Log.d(TAG, String.format("findDirectory name:%s name:%s", fm.mName, name));
            }

            if (fm.mType == DIRECTORY && fm.mName.equalsIgnoreCase(name)) {
                return fm;
            }
        }

        return null;
    }

    /**
     * Each "dirs" entry must have "name". Nested "dirs" and "files" go into that directory's own
     * child list, so recursion depth follows the JSON nesting. Within one list, directories are
     * added before files.
     */
    private void loadDirectories(JSONObject jsonObject, Vector<FileManager> list) throws JSONException {
        JSONArray array = jsonObject.getJSONArray("dirs");
        int array_size = array.length();
        for (int i = 0; i < array_size; i++) {
            FileManager fm = new FileManager(DIRECTORY);
            fm.setName(array.getJSONObject(i).getString("name"));
            list.add(fm);

            if (array.getJSONObject(i).has("dirs")) {
                loadDirectories(array.getJSONObject(i), fm.mFiles);
            }

            if (array.getJSONObject(i).has("files")) {
                loadFiles(array.getJSONObject(i), fm.mFiles);
            }
        }
    }

    private void loadFiles(JSONObject jsonObject, Vector<FileManager> list) throws JSONException {
        JSONArray array = jsonObject.getJSONArray("files");
        int array_size = array.length();
        for (int i = 0; i < array_size; i++) {
            FileManager fm = new FileManager(FILE);
            // Recursion passes only the child list and stays on the same instance, so this
            // fallback is the disk index given to load on the root, even for nested files. For
            // example, after load(json, 2), an entry without "disc" gets 2.
            fm.mDiskIndex = array.getJSONObject(i).optInt("disc", mDiskIndex);
            fm.mKey = array.getJSONObject(i).getString("key");
            list.add(fm);
        }
    }

    /**
     * Results end up in src. Directories of dst whose names already exist in src are merged
     * recursively into the matching src directory. All other directories and all files are
     * appended to src's list, including files whose keys src already holds. dst keeps its
     * children, so moved nodes are shared by both trees. Both trees are dumped to the log first.
     */
    public static void merge(FileManager dst, FileManager src) {
        Log.d(TAG, "+++++++++ merge +++++++++");
        Log.d(TAG, "merge source");
        dst.dump();
        Log.d(TAG, "merge target");
        src.dump();
        Log.d(TAG, "--------- merge --------");

        for (FileManager oFileManage : dst.getFileList()) {
            if (oFileManage.getType() == DIRECTORY) {
                if (src.existDirectory(oFileManage.getName())) {

                    merge(oFileManage, findDirectory(src, oFileManage.getName()));
                } else {
                    src.getFileList().add(oFileManage);
                }
            } else {
                src.getFileList().add(oFileManage);
            }
        }
    }

    /**
     * Indents four spaces per nesting level.
     */
    private void printStructure(Vector<FileManager> list, int layer) {
        for (FileManager fm : list) {
            String tap = "";
            for (int i = 0; i < layer; i++) {
                tap += "    ";
            }

            if (fm.mType == DIRECTORY) {
                Log.d(TAG, tap + "Dir Name:" + fm.mName);
                printStructure(fm.mFiles, layer + 1);
            } else if (fm.mType == FILE) {
                Log.d(TAG, tap + "File DiskIndex:" + fm.mDiskIndex + " Key:" + fm.mKey);
            }
        }
    }

    /**
     * Appends to any "dirs" and "files" arrays already in jsonObject, creating each on first need,
     * so saving twice into one object repeats entries. A null object is ignored. Each directory
     * becomes {"name"} with its children saved recursively into that object, and each file becomes
     * {"disc", "key"}.
     */
    public static void save(JSONObject jsonObject, FileManager fm) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        for (FileManager oFileManage : fm.mFiles) {
            if (oFileManage.mType == DIRECTORY) {
                JSONArray array = null;
                try {
                    // getJSONArray throws when the key is absent, which marks the first directory
                    // at this level.
                    array = jsonObject.getJSONArray("dirs");
                } catch (JSONException e) {
                    try {
                        array = new JSONArray();
                        jsonObject.put("dirs", array);
                    } catch (JSONException e2) {
                        throw e2;
                    }
                }

                JSONObject item = new JSONObject();
                item.put("name", oFileManage.mName);
                array.put(item);

                save(item, oFileManage);
            } else if (oFileManage.mType == FILE) {
                JSONArray array = null;
                try {
                    array = jsonObject.getJSONArray("files");
                } catch (JSONException e) {
                    try {
                        array = new JSONArray();
                        jsonObject.put("files", array);
                    } catch (JSONException e2) {
                        throw e2;
                    }
                }

                JSONObject item = new JSONObject();
                item.put("disc", oFileManage.mDiskIndex);
                item.put("key", oFileManage.mKey);
                array.put(item);
            }
        }
    }

    /**
     * Builds a sample tree, saves it to JSON, reloads it with disk index 0 and dumps both trees so
     * they can be compared in the log. In the reloaded tree, directories come before the root's
     * files.
     */
    public static void testDirectoryManage() {
        FileManager root = new FileManager(DIRECTORY);

        // mck, 1/2/3
        FileManager mega = root.addDirectory("Mega");
        mega.addFile(0, "1");
        mega.addFile(0, "2");
        mega.addFile(0, "3");

        // ST&COM / Math / 4
        FileManager stncom = root.addDirectory("ST&Com");
        FileManager math = stncom.addDirectory("Math");
        math.addFile(0, "4");

        //ST&COM / Eng / 5, 6
        FileManager eng = stncom.addDirectory("Eng");
        eng.addFile(0, "5");
        eng.addFile(0, "6");

        // Soo1chi / 7
        FileManager soo1chi = root.addDirectory("Soo1chi");
        soo1chi.addFile(0, "7");

        root.addFile(0, "8");
        root.addFile(0, "9");

        JSONObject jsonObject = new JSONObject();
        try {
            save(jsonObject, root);

            Log.d(TAG, ">>>>>>>>>> 1 >>>>>>>>>>");
            root.dump();
            Log.d(TAG, "<<<<<<<<<< 1 <<<<<<<<<<");

            String jsonString = jsonObject.toString();
            Log.d(TAG, "jsonString '" + jsonString + "'");

            FileManager loaded = new FileManager(DIRECTORY);
            loaded.load(jsonString, 0);

            Log.d(TAG, ">>>>>>>>>> 2 >>>>>>>>>>");
            loaded.dump();
            Log.d(TAG, "<<<<<<<<<< 2 <<<<<<<<<<");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an existing child directory of the same name, ignoring case, instead of adding a
     * second one, so "Mega" and "MEGA" share one node.
     */
    public FileManager addDirectory(String dir) {
        for (FileManager fm : mFiles) {
            if (fm.mType == DIRECTORY && fm.mName.equalsIgnoreCase(dir)) {
                return fm;
            }
        }

        FileManager fm = new FileManager(DIRECTORY);
        fm.setName(dir);
        mFiles.add(fm);
        return fm;
    }

    /**
     * Duplicate keys are allowed. The return value counts all direct children, directories
     * included; for example, a root holding three directories returns 4 after its first file.
     */
    public int addFile(int diskIndex, String key) {
        FileManager fm = new FileManager(FILE);
        fm.mDiskIndex = diskIndex;
        fm.mKey = key;
        mFiles.add(fm);
        return mFiles.size();
    }

    public void dump() {
        if (mType == FILE) {
            Log.d(TAG, "File Key:" + mKey);
        } else {
            printStructure(mFiles, 0);
        }
    }

    /**
     * Checks direct children only.
     */
    public boolean existDirectory(String name) {
        for (FileManager fm : mFiles) {
            if (fm.mType == DIRECTORY && fm.mName.equalsIgnoreCase(name))
                return true;
        }

        return false;
    }

    /**
     * Walks the given src list rather than this node's children, recursing into directories
     * through the one-argument overload.
     */
    public void findAllFile(Vector<FileManager> src, Vector<FileManager> dst) {
        for (FileManager fm : src) {
            if (fm.mType == DIRECTORY) {
                fm.findAllFile(dst);
            } else if (fm.mType == FILE) {
                dst.add(fm);
            }
        }
    }

    public int getDiskIndex() {
        return mDiskIndex;
    }

    /**
     * Counts matching files across the whole subtree, comparing keys ignoring case and logging
     * each match.
     */
    public int getFileCount(String key) {
        int count = 0;

        for (FileManager fm : mFiles) {
            if (fm.mType == DIRECTORY) {
                count += fm.getFileCount(key);
            } else if (fm.mType == FILE) {
                if (fm.mKey.equalsIgnoreCase(key)) {
                    Log.d(TAG, String.format("Same Content '%s'", key));
                    count++;
                }
            }
        }

        return count;
    }

    public Vector<FileManager> getFileList() {
        return mFiles;
    }

    public String getKey() {
        return mKey;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    /**
     * Searches the subtree by identity, not by name; passing this node itself returns false.
     */
    public boolean isChildDirectory(FileManager dir) {
        for (FileManager fm : mFiles) {
            if (fm.mType != FileManager.DIRECTORY) {
                continue;
            }

            if (fm == dir) {
                return true;
            }

            if (fm.isChildDirectory(dir)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Existing children are cleared first. If parsing fails midway, the children loaded so far
     * stay in place.
     */
    public void load(String src, int diskIndex) throws JSONException {
        mFiles.clear();
        mDiskIndex = diskIndex;
        JSONObject jsonObject = new JSONObject(src);
        if (jsonObject.has("dirs")) {
            loadDirectories(jsonObject, mFiles);
        }

        if (jsonObject.has("files")) {
            loadFiles(jsonObject, mFiles);
        }
    }

    /**
     * Removes only direct children. Because FileManager does not override equals, each element is
     * matched by identity.
     */
    public void removeFiles(Vector<FileManager> list) {
        for (FileManager l : list) {
            mFiles.remove(l);
        }
    }

    /**
     * Ignored on file nodes, whose names stay null.
     */
    public void setName(String name) {
        if (mType == DIRECTORY) {
            this.mName = name;
        }
    }

    public void findAllFile(Vector<FileManager> dst) {
        for (FileManager fm : mFiles) {
            if (fm.mType == DIRECTORY) {
                fm.findAllFile(dst);
            } else if (fm.mType == FILE) {
                dst.add(fm);
            }
        }
    }

    /**
     * Removes every matching file in the subtree, with disk index and key both equal (key ignoring
     * case). Removal goes through the iterator so the vector can change mid-loop without
     * ConcurrentModificationException. Directories are kept even when left empty.
     */
    public void removeFiles(int diskIndex, String key) {
        Iterator<FileManager> it = mFiles.iterator();
        while (it.hasNext()) {
            FileManager fm = it.next();
            if (fm.mType == DIRECTORY) {
                fm.removeFiles(diskIndex, key);
            } else if (fm.mType == FILE) {
                if (fm.mDiskIndex == diskIndex && fm.mKey.equalsIgnoreCase(key)) {
                    it.remove();
                }
            }
        }
    }
}
