// Stand-in for the machine's list of print services: lists the printer names given by the system
// property printers (comma separated, default "localhost"). The names are the printers' host names.
package stubs.printer;

import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintServiceAttributeListener;

public class StandInPrintServiceLookup extends PrintServiceLookup {

  @Override
  public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
    // Both arguments are ignored, so every listed name is returned, unlike the javax.print lookup,
    // which returns only services that support the given flavor and attributes.
    return getPrintServices();
  }

  @Override
  public PrintService[] getPrintServices() {
    List<PrintService> services = new ArrayList<PrintService>();
    for (String name : System.getProperty("printers", "localhost").split(",")) {
      if (!name.trim().isEmpty()) {
        services.add(new NamedPrintService(name.trim()));
      }
    }
    return services.toArray(new PrintService[0]);
  }

  @Override
  public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
    // Always empty here, even when printer names are listed.
    return new MultiDocPrintService[0];
  }

  @Override
  public PrintService getDefaultPrintService() {
    PrintService[] services = getPrintServices();
    return services.length > 0 ? services[0] : null;
  }

  /** A print service that has only a name. */
  static class NamedPrintService implements PrintService {
    private final String name;

    NamedPrintService(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }

    public DocPrintJob createPrintJob() {
      // This stub throws, whereas a real PrintService returns a DocPrintJob that prints.
      throw new UnsupportedOperationException("stand-in print service");
    }

    public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
    }

    public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
    }

    public PrintServiceAttributeSet getAttributes() {
      return new HashPrintServiceAttributeSet();
    }

    public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
      return null;
    }

    public DocFlavor[] getSupportedDocFlavors() {
      return new DocFlavor[0];
    }

    public boolean isDocFlavorSupported(DocFlavor flavor) {
      return false;
    }

    public Class<?>[] getSupportedAttributeCategories() {
      return new Class<?>[0];
    }

    public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
      return false;
    }

    public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
      return null;
    }

    public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor,
        AttributeSet attributes) {
      return null;
    }

    public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) {
      return false;
    }

    public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
      return attributes;
    }

    public ServiceUIFactory getServiceUIFactory() {
      return null;
    }
  }
}
