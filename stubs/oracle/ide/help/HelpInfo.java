// Stand-in for the host IDE's class of this name: names a help topic.
package oracle.ide.help;

public final class HelpInfo {
    private final String topicId;

    public HelpInfo(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicId() {
        return topicId;
    }
}
