package ro.ixsanix.restaurant.modules.servletsms;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import unnamed.GroupRegistry;
import unnamed.SmsMessage;

/**
 * Servlet to manage http events
 */
public class RequestSmsServlet extends HttpServlet {

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		doGet(request, response);
	}


	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {

		//defining the stringbuffer
		StringBuffer sb = new StringBuffer();
		//defining the printwriter
		PrintWriter out;

		//fall back to the writer if the output stream is unavailable
		try {
			out = new PrintWriter(new OutputStreamWriter(response.getOutputStream()));
		} catch (IllegalStateException e) {
			out = response.getWriter();
		}

		response.setContentType("text");
		Vector v = GroupRegistry.getInstance().getEntries();
		// The header line is always sent; with null entries it is the whole body.
		sb.append("id|nrtel|mesaj\n");
		if(v != null) {
			for(int i=0;i<v.size();i++) {
				SmsMessage msg = (SmsMessage) v.elementAt(i);
				sb.append(msg.id+"|"+msg.phoneNumber+"|"+msg.message+"\n");
			}
		}
		out.write(sb.toString());

		//write buffer data to response
		out.flush();
		// Entries are removed only after the body is flushed, so an exception while writing leaves
		// them for the next request.
		if(v != null) {
			//removing entries
			GroupRegistry.getInstance().remove(v);
		}
	}

}
