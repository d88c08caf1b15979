package ro.ixsanix.restaurant.modules.servletsms;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;

import ro.prinezo.utils.noarch.FileUtils;

import unnamed.ArgParser;
import unnamed.SmsXmlHandler;

/**
 * Servlet to manage http events
 */
public class ReceiveSmsServlet extends HttpServlet {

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
			// The servlet API throws IllegalStateException here if getWriter was already called on
			// this response, so that writer is used instead.
			out = new PrintWriter(new OutputStreamWriter(response.getOutputStream()));
		} catch (IllegalStateException e) {
			out = response.getWriter();
			e.printStackTrace();
		}

		//extracting the parameters from request
		String messages = request.getParameter("xml");

		//not null ?
		if (messages != null) {
			//write the messages into some file
			String fileName = FileUtils.getTempDir() + File.separator + "currentMessages.xml";
			// Without an xml parameter nothing is saved or parsed, and the response body is empty.
			FileUtils.writeTextToFile(fileName, messages);
			//parse the saved xml
			try {
				// OK is written only when parsing ends without a SAXException; an IOException
				// propagates to the container.
				ArgParser.parse(new SmsXmlHandler(), fileName);
				out.write("OK");
			} catch (SAXException e) {
				e.printStackTrace();
				//place error message on the response
				out.write("Error " + e.getMessage());
				// The trace follows the message, so the caller sees the failure in the response
				// body.
				e.printStackTrace(out);
			}

		}
		//flush the response
		out.flush();
	}

}
