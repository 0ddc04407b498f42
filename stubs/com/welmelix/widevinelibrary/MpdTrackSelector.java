// Stand-in for the Widevine download library's DASH track selector (its sources are not in the
// tree): reads an MPD, lists the bandwidths of its video and audio adaptation sets per period,
// keeps a selection of representations and writes a copy of the MPD holding only the selected
// ones (the download then fetches only those).
package com.welmelix.widevinelibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class MpdTrackSelector {
    private static final String TAG = "MpdTrackSelector";

    private final Context context;
    private Document document;
    /** Per period: its video adaptation sets, then its audio adaptation sets. */
    private final List<List<Element>> videoSets = new ArrayList<>();
    private final List<List<Element>> audioSets = new ArrayList<>();
    private final Set<Element> selected = new HashSet<>();

    public MpdTrackSelector(Context context) {
        this.context = context;
    }

    public boolean parseMpd(Uri uri) {
        videoSets.clear();
        audioSets.clear();
        selected.clear();
        try {
            String scheme = uri.getScheme();
            InputStream in;
            HttpURLConnection connection = null;
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                in = connection.getInputStream();
            } else {
                in = new FileInputStream(uri.getPath());
            }
            try {
                document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            } finally {
                in.close();
                if (connection != null) connection.disconnect();
            }
        } catch (Exception e) {
            Log.w(TAG, "cannot read MPD " + uri, e);
            document = null;
            return false;
        }
        for (Element period : children(document.getDocumentElement(), "Period")) {
            List<Element> video = new ArrayList<>();
            List<Element> audio = new ArrayList<>();
            for (Element set : children(period, "AdaptationSet")) {
                String type = typeOf(set);
                if (type.startsWith("video")) video.add(set);
                else if (type.startsWith("audio")) audio.add(set);
            }
            videoSets.add(video);
            audioSets.add(audio);
        }
        selectAll(true);
        return true;
    }

    public void selectAll(boolean select) {
        selected.clear();
        if (!select) return;
        for (List<Element> sets : videoSets) for (Element set : sets) selected.addAll(children(set, "Representation"));
        for (List<Element> sets : audioSets) for (Element set : sets) selected.addAll(children(set, "Representation"));
    }

    /** Adds the highest-bandwidth representation of every video and audio adaptation set. */
    public void selectBestQuality() {
        List<Element> sets = new ArrayList<>();
        for (List<Element> period : videoSets) sets.addAll(period);
        for (List<Element> period : audioSets) sets.addAll(period);
        for (Element set : sets) {
            Element best = null;
            for (Element representation : children(set, "Representation")) {
                if (best == null || bandwidth(representation) > bandwidth(best)) best = representation;
            }
            if (best != null) selected.add(best);
        }
    }

    public void logInfo() {
        for (int period = 0; period < getNumberOfPeriod(); period++) {
            for (int i = 0; i < getNumberOfVideoAdaptiveSet(period); i++)
                Log.d(TAG, "period " + period + " video set " + i + " " + getVideoBandwidthList(period, i) + " selected " + selectedIn(videoSets.get(period).get(i)));
            for (int i = 0; i < getNumberOfAudioAdaptiveSet(period); i++)
                Log.d(TAG, "period " + period + " audio set " + i + " " + getAudioBandwidthList(period, i) + " selected " + selectedIn(audioSets.get(period).get(i)));
        }
    }

    /** Writes the MPD without the unselected video and audio representations; returns its path, or null. */
    public String writeModifiedMpd() {
        if (document == null) return null;
        Document copy = (Document) document.cloneNode(true);
        List<Element> originals = new ArrayList<>();
        List<Element> copies = new ArrayList<>();
        collect(document.getDocumentElement(), originals);
        collect(copy.getDocumentElement(), copies);
        for (int i = 0; i < originals.size(); i++) {
            Element original = originals.get(i);
            if ("Representation".equals(localName(original)) && isVideoOrAudio((Element) original.getParentNode()) && !selected.contains(original)) {
                copies.get(i).getParentNode().removeChild(copies.get(i));
            }
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = context.getCacheDir();
        File out = new File(dir, "modified_" + System.nanoTime() + ".mpd");
        try {
            dir.mkdirs();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(copy), new StreamResult(out));
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "cannot write modified MPD", e);
            return null;
        }
    }

    public int getNumberOfPeriod() {
        return videoSets.size();
    }

    public int getNumberOfAudioAdaptiveSet(int period) {
        return audioSets.get(period).size();
    }

    public int getNumberOfVideoAdaptiveSet(int period) {
        return videoSets.get(period).size();
    }

    public List<String> getAudioBandwidthList(int period, int set) {
        return bandwidths(audioSets.get(period).get(set));
    }

    public List<String> getVideoBandwidthList(int period, int set) {
        return bandwidths(videoSets.get(period).get(set));
    }

    private boolean isVideoOrAudio(Element set) {
        String type = typeOf(set);
        return type.startsWith("video") || type.startsWith("audio");
    }

    private List<String> bandwidths(Element set) {
        List<String> list = new ArrayList<>();
        for (Element representation : children(set, "Representation")) list.add(String.valueOf(bandwidth(representation)));
        return list;
    }

    private List<String> selectedIn(Element set) {
        List<String> list = new ArrayList<>();
        for (Element representation : children(set, "Representation"))
            if (selected.contains(representation)) list.add(String.valueOf(bandwidth(representation)));
        return list;
    }

    private static long bandwidth(Element representation) {
        try {
            return Long.parseLong(representation.getAttribute("bandwidth").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** contentType or mimeType of the set, else the mimeType of its first representation. */
    private static String typeOf(Element set) {
        String type = set.getAttribute("contentType");
        if (type.isEmpty()) type = set.getAttribute("mimeType");
        if (type.isEmpty()) {
            List<Element> representations = children(set, "Representation");
            if (!representations.isEmpty()) type = representations.get(0).getAttribute("mimeType");
        }
        return type;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && name.equals(localName((Element) node))) list.add((Element) node);
        }
        return list;
    }

    private static void collect(Element element, List<Element> out) {
        out.add(element);
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element) collect((Element) nodes.item(i), out);
        }
    }

    private static String localName(Element element) {
        String name = element.getTagName();
        return name.substring(name.indexOf(':') + 1);
    }
}
