// Stand-in for the host IDE's look and feel of this name: Metal under another name.
package oracle.bali.ewt.olaf2;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class OracleLookAndFeel extends MetalLookAndFeel {
    @Override
    public String getName() {
        return "Oracle";
    }

    @Override
    public String getID() {
        return "Oracle";
    }
}
